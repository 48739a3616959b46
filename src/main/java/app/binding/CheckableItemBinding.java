/*
 * Gives typed, non-null access to the six child views of the checkable_item layout, whose root is
 * a CardView. The children are a badge image, a LinearLayout container, a check box, an EditText,
 * an icon and a label. inflate builds the view tree and hands its root to bind, and bind can also
 * be run on an existing view. bind checks the six ids one after another and throws, naming the
 * first absent one, so every field of a returned binding is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import viewpassword.wifi.wifipasswordviewergenerate.R;

public final class CheckableItemBinding {
  private final CardView rootView;

  public final ImageView badge;

  public final LinearLayout container;

  public final AppCompatCheckBox checkBox;

  public final EditText input;

  public final ImageView icon;

  public final TextView label;

  /**
   * Every field is final and written only here, so a binding stays tied to the one view tree it
   * was built from.
   */
  private CheckableItemBinding(CardView rootView, ImageView badge,
      LinearLayout container, AppCompatCheckBox checkBox, EditText input,
      ImageView icon, TextView label) {
    this.rootView = rootView;
    this.badge = badge;
    this.container = container;
    this.checkBox = checkBox;
    this.input = input;
    this.icon = icon;
    this.label = label;
  }

  public CardView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent there are no container layout params,
   * and nothing is attached.
   */
  public static CheckableItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CheckableItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachment off so that the inflater returns the layout root, not the parent.
    // Attachment, when asked for, happens on the next lines.
    final var view = inflater.inflate(R.layout.checkable_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Lookup order is badge_icon, check_container, item_check_box, input_field, card_icon,
   * item_label. If both badge_icon and item_label were absent, the exception would name
   * badge_icon, because the search stops at the first gap.
   */
  public static CheckableItemBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.badge_icon;
      final var badge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.check_container;
      final var container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.item_check_box;
      // If a view with this id exists but is not an AppCompatCheckBox, this cast throws
      // ClassCastException, not the missing-view exception.
      final var checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.input_field;
      final var input = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.card_icon;
      final var icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_label;
      final var label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root passed in must itself be a CardView, or this cast fails after all six lookups
      // have succeeded.
      return new CheckableItemBinding((CardView) rootView, badge, container, checkBox, input, icon,
          label);
    }
    // Reached only through a break, with id still holding the last id that was tried.
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
