/*
 * Gives typed access to the four child views of the wifi_device_item layout, whose root is a
 * LinearLayout. inflate builds the row and passes it to bind. bind finds each view by id and
 * throws a NullPointerException naming the first missing one, so a returned binding has no null
 * fields.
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
 * Binds a wifi_device_item layout.
 */
public final class WifiDeviceItemBinding {
  private final LinearLayout rootView;

  public final TextView deviceName;

  public final TextView ipAddress;

  public final TextView macAddress;

  public final ImageView menuButton;

  /**
   * Private, so instances come only from bind.
   */
  private WifiDeviceItemBinding(LinearLayout rootView, TextView deviceName, TextView ipAddress, TextView macAddress, ImageView menuButton) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.ipAddress = ipAddress;
    this.macAddress = macAddress;
    this.menuButton = menuButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root's layout attributes are not applied and the row stays unattached.
   */
  public static WifiDeviceItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WifiDeviceItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned and bound. A true flag
    // attaches through addView and needs a non-null parent.
    final var view = inflater.inflate(R.layout.wifi_device_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Fields and ids are named differently, for example deviceName from device_name_text. rootView
   * must be the LinearLayout root, or the return cast fails.
   */
  public static WifiDeviceItemBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it names the first absent view. If both
    // device_ip_text and device_menu_button are missing, only device_ip_text is reported.
    missingId: {
      id = R.id.device_name_text;
      final var deviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_ip_text;
      final var ipAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ipAddress == null) {
        break missingId;
      }

      id = R.id.device_mac_text;
      final var macAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (macAddress == null) {
        break missingId;
      }

      id = R.id.device_menu_button;
      final var menuButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      return new WifiDeviceItemBinding((LinearLayout) rootView, deviceName, ipAddress, macAddress, menuButton);
    }
    // Gives the full resource name for the message. An unknown id throws
    // Resources.NotFoundException instead.
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
