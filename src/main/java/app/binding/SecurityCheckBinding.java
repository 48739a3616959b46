/*
 * Gives typed access to the views of the security_check layout so callers need no lookups of their
 * own. A binding comes from inflate, which inflates the layout and passes the new root to bind, or
 * from bind called directly on a root that has already been inflated. bind resolves each required
 * view by id in a fixed order and wraps the included toolbar in a ToolbarBinding. It throws a
 * NullPointerException naming the first id it cannot find, so a binding exists only when every
 * field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import viewpassword.wifi.wifipasswordviewergenerate.R;

/**
 * Binds a security_check layout.
 */
public final class SecurityCheckBinding {
  /**
   * Root of the bound tree, kept private and returned by getRoot. It is the object a host attaches
   * or displays.
   */
  private final ConstraintLayout rootView;

  public final RelativeLayout headerLayout;

  public final FrameLayout adContainer;

  /**
   * Nested binding for the included toolbar. Its inner views are reached through this object, not
   * through fields here.
   */
  public final ToolbarBinding includedInfo;

  public final TextView ssidText;

  public final ImageView startButton;

  public final LinearLayout scanningLayout;

  /**
   * The four icon and progress pairs are separate required fields. bind checks all eight, so
   * removing any of them from the layout makes binding fail.
   */
  public final ImageView wpa2Icon;

  public final ProgressBar wpa2Progress;

  public final ImageView ccmpIcon;

  public final ProgressBar ccmpProgress;

  public final ImageView rsnIcon;

  public final ProgressBar rsnProgress;

  public final ImageView wpsIcon;

  public final ProgressBar wpsProgress;

  /**
   * Private, so instances come only from bind, which has already rejected every null view.
   */
  private SecurityCheckBinding(ConstraintLayout rootView, RelativeLayout headerLayout, FrameLayout adContainer, ToolbarBinding includedInfo, TextView ssidText, ImageView startButton, LinearLayout scanningLayout, ImageView wpa2Icon, ProgressBar wpa2Progress, ImageView ccmpIcon, ProgressBar ccmpProgress, ImageView rsnIcon, ProgressBar rsnProgress, ImageView wpsIcon, ProgressBar wpsProgress) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.adContainer = adContainer;
    this.includedInfo = includedInfo;
    this.ssidText = ssidText;
    this.startButton = startButton;
    this.scanningLayout = scanningLayout;
    this.wpa2Icon = wpa2Icon;
    this.wpa2Progress = wpa2Progress;
    this.ccmpIcon = ccmpIcon;
    this.ccmpProgress = ccmpProgress;
    this.rsnIcon = rsnIcon;
    this.rsnProgress = rsnProgress;
    this.wpsIcon = wpsIcon;
    this.wpsProgress = wpsProgress;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes have no parent to build params from, and the view
   * is left unattached.
   */
  public static SecurityCheckBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SecurityCheckBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout root and not
    // the parent, which is what bind needs. The parent still supplies layout params, and addView
    // does the attaching.
    final var view = inflater.inflate(R.layout.security_check, parent, false);
    // When true, parent must be non-null.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * rootView must be the layout's ConstraintLayout root, or the cast on return throws
   * ClassCastException.
   */
  public static SecurityCheckBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup and breaks out on null, so after the block id
    // holds the first missing view. For example, if ssid_text and wps_icon are both absent, the
    // break happens at ssid_text and wps_icon is never checked.
    missingId: {
      id = R.id.header_layout;
      final var headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ad_container;
      final var adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.included_info;
      final var includedInfoView = ViewBindings.findChildViewById(rootView, id);
      if (includedInfoView == null) {
        break missingId;
      }
      // Only the include's root is checked here. Its inner views are resolved by
      // ToolbarBinding.bind.
      final var includedInfo = ToolbarBinding.bind(includedInfoView);

      id = R.id.ssid_text;
      final var ssidText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ssidText == null) {
        break missingId;
      }

      id = R.id.start_button;
      final var startButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.scanning_layout;
      final var scanningLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scanningLayout == null) {
        break missingId;
      }

      id = R.id.wpa2_icon;
      final var wpa2Icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wpa2Icon == null) {
        break missingId;
      }

      id = R.id.wpa2_progress;
      final var wpa2Progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (wpa2Progress == null) {
        break missingId;
      }

      id = R.id.ccmp_icon;
      final var ccmpIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ccmpIcon == null) {
        break missingId;
      }

      id = R.id.ccmp_progress;
      final var ccmpProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (ccmpProgress == null) {
        break missingId;
      }

      id = R.id.rsn_icon;
      final var rsnIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rsnIcon == null) {
        break missingId;
      }

      id = R.id.rsn_progress;
      final var rsnProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (rsnProgress == null) {
        break missingId;
      }

      id = R.id.wps_icon;
      final var wpsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wpsIcon == null) {
        break missingId;
      }

      id = R.id.wps_progress;
      final var wpsProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (wpsProgress == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The root is cast last.
      return new SecurityCheckBinding((ConstraintLayout) rootView, headerLayout, adContainer, includedInfo, ssidText, startButton, scanningLayout, wpa2Icon, wpa2Progress, ccmpIcon, ccmpProgress, rsnIcon, rsnProgress, wpsIcon, wpsProgress);
    }
    // Turns the numeric id into its full resource name so the message identifies the view. An id
    // unknown to these resources makes getResourceName throw Resources.NotFoundException instead.
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
