/*
 * Binds the image_text_row layout, a CardView root holding an ImageView and a TextView, to two
 * final fields. inflate creates the tree and passes its root to bind. bind throws if either child
 * id is absent, so both fields are set once a binding exists.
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

public final class ImageTextRowBinding {
  private final CardView rootView;

  public final ImageView icon;

  public final TextView label;

  private ImageTextRowBinding(CardView rootView, ImageView icon, TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no container layout params and is not attached anywhere.
   */
  public static ImageTextRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment stays off here so the call returns the layout root. The manual addView below then
    // runs only when asked for, and parent must be non-null in that case.
    final var view = inflater.inflate(R.layout.image_text_row, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Checks label_icon first, then label_text. When both are missing, the message names label_icon.
   */
  public static ImageTextRowBinding bind(View rootView) {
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

      // The root view must be a CardView, or this cast throws ClassCastException.
      return new ImageTextRowBinding((CardView) rootView, icon, label);
    }
    // Converts the failing id into its full package:type/entry resource name for the exception
    // text.
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
