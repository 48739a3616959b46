/*
 * Binds the nested_list_card layout, a CardView root with a header icon, a RecyclerView and a
 * title, to three final fields. inflate builds the tree and delegates to bind. bind resolves each
 * id in turn and throws at the first one missing. The RecyclerView is stored as found: no adapter
 * or layout manager is set in this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import viewpassword.wifi.wifipasswordviewergenerate.R;

public final class NestedListCardBinding {
  private final CardView rootView;

  public final ImageView icon;

  public final RecyclerView list;

  public final TextView title;

  private NestedListCardBinding(CardView rootView, ImageView icon, RecyclerView list,
      TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.list = list;
    this.title = title;
  }

  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params and stays detached.
   */
  public static NestedListCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NestedListCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is off during inflation so the layout root comes back. When attachToParent is
    // true, parent must be non-null for the addView below.
    final var view = inflater.inflate(R.layout.nested_list_card, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Lookup order is header_icon, nested_list, title_text. With nested_list and title_text both
   * absent, the message names nested_list.
   */
  public static NestedListCardBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_icon;
      final var icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.nested_list;
      // A view with this id that is not a RecyclerView makes this cast throw ClassCastException
      // rather than the missing-view exception.
      final var list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title_text;
      final var title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root passed in must be a CardView.
      return new NestedListCardBinding((CardView) rootView, icon, list, title);
    }
    // Builds the message from the full package:type/entry name of the first id that was not found.
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
