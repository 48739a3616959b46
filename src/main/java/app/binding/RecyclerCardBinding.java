/*
 * Binds the recycler_card layout, a CardView root holding a header icon, a RecyclerView and a
 * title, to three final fields. inflate creates the tree and passes its root to bind. bind
 * resolves the ids in a fixed order and throws at the first that is missing. This class attaches
 * nothing to the RecyclerView; any adapter or layout manager must be set by the code that holds
 * the binding.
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

public final class RecyclerCardBinding {
  private final CardView rootView;

  public final ImageView icon;

  public final RecyclerView list;

  public final TextView title;

  private RecyclerCardBinding(CardView rootView, ImageView icon, RecyclerView list,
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
   * No parent is given, so the root gets no container layout params and is not attached.
   */
  public static RecyclerCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecyclerCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation leaves attachment off so the layout root is returned. parent must be non-null
    // whenever attachToParent is true.
    final var view = inflater.inflate(R.layout.recycler_card, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Order is header_icon, card_list, title_text. A view lacking only title_text passes the first
   * two checks and then reports title_text.
   */
  public static RecyclerCardBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_icon;
      final var icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.card_list;
      // The found view must be a RecyclerView, or this cast throws ClassCastException.
      final var list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title_text;
      final var title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast fails after all three lookups succeed.
      return new RecyclerCardBinding((CardView) rootView, icon, list, title);
    }
    // id holds the failing lookup, which is rendered as its full resource name.
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
