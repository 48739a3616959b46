/*
 * Binds the detail_card layout, a CardView root, to five typed fields: a thumbnail, a LinearLayout
 * container, an icon and two text views. inflate creates the tree and passes its root to bind.
 * bind resolves the ids in order and throws at the first one that is missing, so a binding exists
 * only when all five views are present with the expected types.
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

public final class DetailCardBinding {
  private final CardView rootView;

  public final ImageView thumbnail;

  public final LinearLayout container;

  public final ImageView icon;

  public final TextView title;

  public final TextView subtitle;

  private DetailCardBinding(CardView rootView, ImageView thumbnail, LinearLayout container,
      ImageView icon, TextView title, TextView subtitle) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.container = container;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static DetailCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. The view is added to it manually
   * and only when attachToParent is true, which then requires a non-null parent.
   */
  public static DetailCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    final var view = inflater.inflate(R.layout.detail_card, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Order is thumbnail_image, detail_container, detail_icon, label_text, title_text. A layout
   * lacking both detail_icon and title_text reports detail_icon.
   */
  public static DetailCardBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.thumbnail_image;
      final var thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.detail_container;
      final var container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.detail_icon;
      final var icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The field named title is bound to the view with id label_text, and subtitle below to
      // title_text. Setting text through title therefore changes label_text.
      id = R.id.label_text;
      final var title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_text;
      final var subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Casting the root to CardView throws ClassCastException if bind is handed a view of another
      // type.
      return new DetailCardBinding((CardView) rootView, thumbnail, container, icon, title, subtitle);
    }
    // id is the id whose lookup returned null. Its full resource name goes into the message.
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
