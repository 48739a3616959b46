/*
 * Binds the three_icon_card layout, a CardView root with three ImageViews and a title TextView, to
 * four final fields. inflate creates the tree and passes its root to bind, which can also be run
 * on an existing view. bind looks each id up in order and throws at the first that is missing, so
 * a returned binding has every field set.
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

public final class ThreeIconCardBinding {
  private final CardView rootView;

  public final ImageView icon;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final TextView title;

  private ThreeIconCardBinding(CardView rootView, ImageView icon, ImageView leftIcon,
      ImageView rightIcon, TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.title = title;
  }

  public CardView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no container layout params and is not attached.
   */
  public static ThreeIconCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ThreeIconCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment stays off so the call returns the layout root itself. When attachToParent is
    // true, parent must be non-null for the addView below.
    final var view = inflater.inflate(R.layout.three_icon_card, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Order is main_icon, header_icon, right_icon, title_text. A layout with only right_icon missing
   * reports right_icon after the first two succeed.
   */
  public static ThreeIconCardBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.main_icon;
      final var icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.header_icon;
      // The field leftIcon is bound to the view with id header_icon, while icon above is bound to
      // main_icon.
      final var leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      final var rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.title_text;
      final var title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new ThreeIconCardBinding((CardView) rootView, icon, leftIcon, rightIcon, title);
    }
    // Converts the failing id to its full resource name for the message.
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
