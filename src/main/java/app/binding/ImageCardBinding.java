/*
 * Exposes the image_card layout's CardView root, one icon and three text views as final fields.
 * inflate produces the tree and delegates to bind. bind fetches each child by id in turn and
 * throws, naming the first id not found, so callers get either a fully populated binding or an
 * exception.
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

public final class ImageCardBinding {
  private final CardView rootView;

  public final ImageView icon;

  public final TextView title;

  public final TextView subtitle;

  public final TextView detail;

  private ImageCardBinding(CardView rootView, ImageView icon, TextView title,
      TextView subtitle, TextView detail) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.detail = detail;
  }

  public CardView getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): with no parent, the root carries no container
   * layout params and is not attached.
   */
  public static ImageCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment stays off during inflation so that the call returns the layout root. The parent
    // is added to below only on request, and it must then be non-null.
    final var view = inflater.inflate(R.layout.image_card, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Lookups run card_icon, title_text, subtitle_text, detail_text. The first null result breaks
   * out with id set to that lookup's id.
   */
  public static ImageCardBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_icon;
      final var icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title_text;
      final var title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      final var subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.detail_text;
      final var detail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws.
      return new ImageCardBinding((CardView) rootView, icon, title, subtitle, detail);
    }
    // The message carries the full package:type/entry resource name of the missing id.
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
