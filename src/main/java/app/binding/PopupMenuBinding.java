/*
 * Binds the popup_menu layout, a LinearLayout with three TextView actions. bind finds info, copy
 * and block in that order, and the first missing id becomes a NullPointerException carrying its
 * resource name. A returned binding therefore holds all three.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import viewpassword.wifi.wifipasswordviewergenerate.R;

/**
 * Binds a popup_menu layout.
 */
public final class PopupMenuBinding {
  private final LinearLayout rootView;

  /**
   * Field names drop the popup_ prefix of their ids: infoButton is read from popup_info_button,
   * and likewise for copy and block.
   */
  public final TextView infoButton;

  public final TextView copyButton;

  public final TextView blockButton;

  private PopupMenuBinding(LinearLayout rootView, TextView infoButton, TextView copyButton, TextView blockButton) {
    this.rootView = rootView;
    this.infoButton = infoButton;
    this.copyButton = copyButton;
    this.blockButton = blockButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PopupMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the view is added with addView after
   * inflation.
   */
  public static PopupMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    final var view = inflater.inflate(R.layout.popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Example: if popup_copy_button is missing, infoButton is found and id becomes
   * R.id.popup_copy_button. The block check is never reached.
   */
  public static PopupMenuBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.popup_info_button;
      final var infoButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.popup_copy_button;
      final var copyButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.popup_block_button;
      final var blockButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blockButton == null) {
        break missingId;
      }

      return new PopupMenuBinding((LinearLayout) rootView, infoButton, copyButton, blockButton);
    }
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
