/*
 * Binds the screen_home layout, the largest of these bindings. bind resolves twenty-two children
 * under a LinearLayout root: the top bar wrapped in a nested ToolbarBinding, the ad slot, a status
 * icon and text, an SSID row, five prompt texts and eleven feature buttons. Lookups run in field
 * order, and the id variable is rewritten before each one, so the first absent id is the one named
 * in the thrown NullPointerException. Only when all are found does bind call the private
 * constructor, so every field of a returned binding is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import viewpassword.wifi.wifipasswordviewergenerate.R;

/**
 * Binds a screen_home layout.
 */
public final class ScreenHomeBinding {
  /**
   * The LinearLayout root; getRoot returns it unchanged.
   */
  private final LinearLayout rootView;

  /**
   * Bound from the top_bar id and exposed as a ToolbarBinding, so its inner views are reached
   * through this nested object.
   */
  public final ToolbarBinding topBar;

  /**
   * Typed LinearLayout here, although screen_all_wifi_singles binds the same ad_layout id as a
   * RelativeLayout. Each binding casts to its own layout's class.
   */
  public final LinearLayout adLayout;

  public final FrameLayout adContainer;

  public final ImageView statusIcon;

  public final TextView statusText;

  public final LinearLayout ssidRow;

  /**
   * Five prompt TextViews follow, from permission_prompt to ready_prompt. All are required, so
   * removing any one from the layout makes bind throw.
   */
  public final TextView permissionPrompt;

  public final TextView wifiOffPrompt;

  public final TextView connectPrompt;

  public final TextView gpsPrompt;

  public final TextView readyPrompt;

  /**
   * Eleven feature entries follow, each typed TextView rather than Button. bind casts them to
   * TextView, so the layout must use a TextView or a subclass at each id.
   */
  public final TextView wifiInfoButton;

  public final TextView wifiListButton;

  public final TextView connectedWifiButton;

  public final TextView passwordGeneratorButton;

  public final TextView speedTestButton;

  public final TextView ipCalculatorButton;

  public final TextView ipHostConverterButton;

  public final TextView allWifiSinglesButton;

  public final TextView vendorsButton;

  public final TextView myWifiInfoButton;

  public final TextView pingTraceRouteButton;

  /**
   * The constructor takes its twenty-three arguments positionally, and most of them are TextViews.
   * Swapping two TextView arguments in bind would still compile and cross the fields.
   */
  private ScreenHomeBinding(LinearLayout rootView, ToolbarBinding topBar, LinearLayout adLayout, FrameLayout adContainer, ImageView statusIcon, TextView statusText, LinearLayout ssidRow, TextView permissionPrompt, TextView wifiOffPrompt, TextView connectPrompt, TextView gpsPrompt, TextView readyPrompt, TextView wifiInfoButton, TextView wifiListButton, TextView connectedWifiButton, TextView passwordGeneratorButton, TextView speedTestButton, TextView ipCalculatorButton, TextView ipHostConverterButton, TextView allWifiSinglesButton, TextView vendorsButton, TextView myWifiInfoButton, TextView pingTraceRouteButton) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.adLayout = adLayout;
    this.adContainer = adContainer;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.ssidRow = ssidRow;
    this.permissionPrompt = permissionPrompt;
    this.wifiOffPrompt = wifiOffPrompt;
    this.connectPrompt = connectPrompt;
    this.gpsPrompt = gpsPrompt;
    this.readyPrompt = readyPrompt;
    this.wifiInfoButton = wifiInfoButton;
    this.wifiListButton = wifiListButton;
    this.connectedWifiButton = connectedWifiButton;
    this.passwordGeneratorButton = passwordGeneratorButton;
    this.speedTestButton = speedTestButton;
    this.ipCalculatorButton = ipCalculatorButton;
    this.ipHostConverterButton = ipHostConverterButton;
    this.allWifiSinglesButton = allWifiSinglesButton;
    this.vendorsButton = vendorsButton;
    this.myWifiInfoButton = myWifiInfoButton;
    this.pingTraceRouteButton = pingTraceRouteButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ScreenHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout params during inflation. When attachToParent is true the view is
   * added through addView, which needs a non-null parent.
   */
  public static ScreenHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    final var view = inflater.inflate(R.layout.screen_home, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ScreenHomeBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.top_bar;
      // The top bar is found as a plain View and then handed to ToolbarBinding.bind, instead of
      // being cast to a widget class.
      final var topBarView = ViewBindings.findChildViewById(rootView, id);
      if (topBarView == null) {
        break missingId;
      }
      final var topBar = ToolbarBinding.bind(topBarView);

      id = R.id.ad_layout;
      final var adLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ad_container;
      final var adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.status_icon;
      final var statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_text;
      final var statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.ssid_row;
      final var ssidRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ssidRow == null) {
        break missingId;
      }

      id = R.id.permission_prompt;
      final var permissionPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (permissionPrompt == null) {
        break missingId;
      }

      // Example: if wifi_off_prompt is missing, the seven lookups before it succeed and id is set
      // to R.id.wifi_off_prompt. The message then ends with id/wifi_off_prompt, and no button is
      // looked up.
      id = R.id.wifi_off_prompt;
      final var wifiOffPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wifiOffPrompt == null) {
        break missingId;
      }

      id = R.id.connect_prompt;
      final var connectPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectPrompt == null) {
        break missingId;
      }

      id = R.id.gps_prompt;
      final var gpsPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gpsPrompt == null) {
        break missingId;
      }

      id = R.id.ready_prompt;
      final var readyPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readyPrompt == null) {
        break missingId;
      }

      id = R.id.wifi_info_button;
      final var wifiInfoButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wifiInfoButton == null) {
        break missingId;
      }

      id = R.id.wifi_list_button;
      final var wifiListButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wifiListButton == null) {
        break missingId;
      }

      id = R.id.connected_wifi_button;
      final var connectedWifiButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectedWifiButton == null) {
        break missingId;
      }

      id = R.id.password_generator_button;
      final var passwordGeneratorButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordGeneratorButton == null) {
        break missingId;
      }

      id = R.id.speed_test_button;
      final var speedTestButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (speedTestButton == null) {
        break missingId;
      }

      id = R.id.ip_calculator_button;
      final var ipCalculatorButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ipCalculatorButton == null) {
        break missingId;
      }

      id = R.id.ip_host_converter_button;
      final var ipHostConverterButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ipHostConverterButton == null) {
        break missingId;
      }

      id = R.id.all_wifi_singles_button;
      final var allWifiSinglesButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (allWifiSinglesButton == null) {
        break missingId;
      }

      id = R.id.vendors_button;
      final var vendorsButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vendorsButton == null) {
        break missingId;
      }

      id = R.id.my_wifi_info_button;
      final var myWifiInfoButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (myWifiInfoButton == null) {
        break missingId;
      }

      id = R.id.ping_trace_route_button;
      final var pingTraceRouteButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pingTraceRouteButton == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups. The root is cast to LinearLayout here, so a
      // root of another class fails only after every child was found.
      return new ScreenHomeBinding((LinearLayout) rootView, topBar, adLayout, adContainer, statusIcon, statusText, ssidRow, permissionPrompt, wifiOffPrompt, connectPrompt, gpsPrompt, readyPrompt, wifiInfoButton, wifiListButton, connectedWifiButton, passwordGeneratorButton, speedTestButton, ipCalculatorButton, ipHostConverterButton, allWifiSinglesButton, vendorsButton, myWifiInfoButton, pingTraceRouteButton);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message.
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
