/*
 * Binds one item_scan_result card with seven children: a signal icon, three text fields and three
 * action text views. bind checks them in declaration order, signal icon first and delete button
 * last, and throws a NullPointerException naming the first id it cannot find. A returned binding
 * therefore has all seven set. Instances exist only through bind, either called directly on an
 * existing view or through inflate, which creates the card from the layout first.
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

/**
 * Binds a item_scan_result layout.
 */
public final class ItemScanResultBinding {
  private final CardView rootView;

  public final ImageView signalIcon;

  public final TextView ssidText;

  public final TextView securityText;

  public final TextView frequencyText;

  /**
   * The connect, share and delete actions are typed TextView. bind casts them to TextView, so the
   * layout must place a TextView or a subclass at each of these ids.
   */
  public final TextView connectButton;

  public final TextView shareButton;

  public final TextView deleteButton;

  private ItemScanResultBinding(CardView rootView, ImageView signalIcon, TextView ssidText, TextView securityText, TextView frequencyText, TextView connectButton, TextView shareButton, TextView deleteButton) {
    this.rootView = rootView;
    this.signalIcon = signalIcon;
    this.ssidText = ssidText;
    this.securityText = securityText;
    this.frequencyText = frequencyText;
    this.connectButton = connectButton;
    this.shareButton = shareButton;
    this.deleteButton = deleteButton;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static ItemScanResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only while attachToParent is false.
   */
  public static ItemScanResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    final var view = inflater.inflate(R.layout.item_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Example: if only delete_button is absent, six lookups succeed and id is left at
   * R.id.delete_button. The thrown message then ends with id/delete_button.
   */
  public static ItemScanResultBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.signal_icon;
      final var signalIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (signalIcon == null) {
        break missingId;
      }

      id = R.id.ssid_text;
      final var ssidText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ssidText == null) {
        break missingId;
      }

      id = R.id.security_text;
      final var securityText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (securityText == null) {
        break missingId;
      }

      id = R.id.frequency_text;
      final var frequencyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (frequencyText == null) {
        break missingId;
      }

      id = R.id.connect_button;
      final var connectButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectButton == null) {
        break missingId;
      }

      // The share_button id also appears in screen_all_wifi_singles, bound there as a Button. The
      // search here stays under this card's root.
      id = R.id.share_button;
      final var shareButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.delete_button;
      final var deleteButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      return new ItemScanResultBinding((CardView) rootView, signalIcon, ssidText, securityText, frequencyText, connectButton, shareButton, deleteButton);
    }
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
