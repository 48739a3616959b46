/*
 * Binds the image_text_card layout, a CardView root with one ImageView and one TextView, to two
 * final fields. inflate creates the tree and passes its root to bind. bind throws if either child
 * id is missing, so both fields are non-null after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import viewpassword.wifi.wifipasswordviewergenerate.R;

public final class ImageTextCardBinding {
  private final CardView rootView;

  public final ImageView icon;

  public final TextView label;

  private ImageTextCardBinding(CardView rootView, ImageView icon, TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root has no container layout params and is left detached.
   */
  public static ImageTextCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageTextCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachment off returns the layout root itself. When attachToParent is true,
    // the next lines add it to parent, which must then be non-null.
    final var view = inflater.inflate(R.layout.image_text_card, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Checks label_icon, then label_text. If both are missing, label_icon is the id reported.
   */
  public static ImageTextCardBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.label_icon;
      final var icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label_text;
      final var label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root passed in must be a CardView, or this cast throws ClassCastException.
      return new ImageTextCardBinding((CardView) rootView, icon, label);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a full
    // package:type/entry name for the message.
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
