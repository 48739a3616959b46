/*
 * Binds one item_history card. bind resolves the content layout, icon, title and menu button under
 * the CardView root, in that order, and only builds the object once all four are present. A
 * missing id ends the search early and is reported by its resource name, so the fields of a
 * returned binding are never null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import viewpassword.wifi.wifipasswordviewergenerate.R;

/**
 * Binds a item_history layout.
 */
public final class ItemHistoryBinding {
  /**
   * getRoot returns this CardView, the same view that bind received.
   */
  private final CardView rootView;

  public final LinearLayout contentLayout;

  public final ImageView iconImage;

  public final TextView titleText;

  /**
   * menuButton is an ImageView while titleText is a TextView. bind casts each to these classes, so
   * changing a widget class in the layout needs the field type changed too.
   */
  public final ImageView menuButton;

  private ItemHistoryBinding(CardView rootView, LinearLayout contentLayout, ImageView iconImage, TextView titleText, ImageView menuButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.menuButton = menuButton;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static ItemHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent for layout params but adds the view only through addView. A null
   * parent is therefore fine only when attachToParent is false.
   */
  public static ItemHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    final var view = inflater.inflate(R.layout.item_history, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ItemHistoryBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content_layout;
      final var contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.icon_image;
      final var iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      final var titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.menu_button;
      final var menuButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      return new ItemHistoryBinding((CardView) rootView, contentLayout, iconImage, titleText, menuButton);
    }
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
