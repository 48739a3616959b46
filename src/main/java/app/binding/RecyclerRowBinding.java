/*
 * Binds the recycler_row layout, a CardView root with a header icon, a RecyclerView and a title,
 * to three final fields. inflate builds the tree and hands its root to bind. bind checks the ids
 * in sequence and throws at the first one that is absent. The RecyclerView is only looked up here:
 * adapter and layout manager are left for the caller to supply.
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

public final class RecyclerRowBinding {
  private final CardView rootView;

  public final ImageView icon;

  public final RecyclerView list;

  public final TextView title;

  private RecyclerRowBinding(CardView rootView, ImageView icon, RecyclerView list,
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
   * Inflates without a parent: the root carries no container layout params and remains detached.
   */
  public static RecyclerRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is off so the inflater returns the layout root. When attachToParent is true, the
    // next lines need a non-null parent.
    final var view = inflater.inflate(R.layout.recycler_row, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Lookup order is header_icon, row_list, title_text. If header_icon is absent, the other two are
   * never searched for.
   */
  public static RecyclerRowBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_icon;
      final var icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.row_list;
      // A view with this id of a type other than RecyclerView makes this cast throw
      // ClassCastException.
      final var list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title_text;
      final var title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root passed to bind must be a CardView.
      return new RecyclerRowBinding((CardView) rootView, icon, list, title);
    }
    // The message ends with the full package:type/entry resource name of the missing id.
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
