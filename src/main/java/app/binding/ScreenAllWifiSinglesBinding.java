/*
 * Binds the screen_all_wifi_singles layout. bind looks up an ad layout and container, the toolbar,
 * a channels text and a share button in that order, wrapping the toolbar in its own
 * ToolbarBinding. The first missing id aborts with a NullPointerException naming it, so a returned
 * binding has every field set. inflate only creates the tree and then defers to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import viewpassword.wifi.wifipasswordviewergenerate.R;

/**
 * Binds a screen_all_wifi_singles layout.
 */
public final class ScreenAllWifiSinglesBinding {
  private final ConstraintLayout rootView;

  /**
   * adLayout is a RelativeLayout here, while screen_home binds the same ad_layout id as a
   * LinearLayout. Each binding casts to its own layout's class.
   */
  public final RelativeLayout adLayout;

  public final FrameLayout adContainer;

  public final ToolbarBinding toolbar;

  public final TextView channelsText;

  /**
   * The only field here typed Button rather than TextView; bind casts the share_button view to
   * Button.
   */
  public final Button shareButton;

  private ScreenAllWifiSinglesBinding(ConstraintLayout rootView, RelativeLayout adLayout, FrameLayout adContainer, ToolbarBinding toolbar, TextView channelsText, Button shareButton) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adContainer = adContainer;
    this.toolbar = toolbar;
    this.channelsText = channelsText;
    this.shareButton = shareButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ScreenAllWifiSinglesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent only works with attachToParent false.
   */
  public static ScreenAllWifiSinglesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    final var view = inflater.inflate(R.layout.screen_all_wifi_singles, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ScreenAllWifiSinglesBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ad_layout;
      final var adLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ad_container;
      final var adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The toolbar is found by id like any view, then passed to ToolbarBinding.bind, so its inner
      // views are reached through the nested binding.
      id = R.id.toolbar;
      final var toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      final var toolbar = ToolbarBinding.bind(toolbarView);

      id = R.id.channels_text;
      final var channelsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (channelsText == null) {
        break missingId;
      }

      id = R.id.share_button;
      final var shareButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      return new ScreenAllWifiSinglesBinding((ConstraintLayout) rootView, adLayout, adContainer, toolbar, channelsText, shareButton);
    }
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
