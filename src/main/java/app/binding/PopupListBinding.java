/*
 * Binds the popup_list layout, a CardView wrapping a RecyclerView. bind finds the list by id and
 * throws naming the id if it is missing; otherwise it keeps both the root and the list.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import viewpassword.wifi.wifipasswordviewergenerate.R;

/**
 * Binds a popup_list layout.
 */
public final class PopupListBinding {
  private final CardView rootView;

  /**
   * Bound from the popup_recycler_view id, not from one named after the field.
   */
  public final RecyclerView recyclerView;

  private PopupListBinding(CardView rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static PopupListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only. Attaching is done afterwards with addView when
   * attachToParent asks for it.
   */
  public static PopupListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    final var view = inflater.inflate(R.layout.popup_list, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * The root must be a CardView; the cast happens only after the list is found.
   */
  public static PopupListBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.popup_recycler_view;
      final var recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PopupListBinding((CardView) rootView, recyclerView);
    }
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
