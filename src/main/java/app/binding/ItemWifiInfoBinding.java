/*
 * Binds the item_wifi_info_row layout: one row with a label, a value and two image buttons. The
 * class name differs from the layout name, so the layout is found under item_wifi_info_row. bind
 * resolves the four children in order and throws naming the first missing id, so a returned row
 * never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import viewpassword.wifi.wifipasswordviewergenerate.R;

/**
 * Binds a item_wifi_info_row layout.
 */
public final class ItemWifiInfoBinding {
  private final LinearLayout rootView;

  public final TextView labelText;

  public final TextView valueText;

  /**
   * The two image fields are cast to ImageView in bind, so the layout must put an ImageView or a
   * subclass at reveal_button and copy_button.
   */
  public final ImageView revealButton;

  public final ImageView copyButton;

  private ItemWifiInfoBinding(LinearLayout rootView, TextView labelText, TextView valueText, ImageView revealButton, ImageView copyButton) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.valueText = valueText;
    this.revealButton = revealButton;
    this.copyButton = copyButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemWifiInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWifiInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false to the inflater even when attaching, then adds the view itself. attachToParent
    // true with a null parent fails on addView.
    final var view = inflater.inflate(R.layout.item_wifi_info_row, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * The root is cast only after all four ids are found. A root that is not a LinearLayout
   * therefore surfaces as ClassCastException only for otherwise complete layouts.
   */
  public static ItemWifiInfoBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.label_text;
      final var labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.value_text;
      final var valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.reveal_button;
      final var revealButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (revealButton == null) {
        break missingId;
      }

      id = R.id.copy_button;
      final var copyButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      return new ItemWifiInfoBinding((LinearLayout) rootView, labelText, valueText, revealButton, copyButton);
    }
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
