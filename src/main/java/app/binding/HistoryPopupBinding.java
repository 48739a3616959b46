/*
 * Binds the history_popup layout, whose LinearLayout root holds seven TextView options. bind looks
 * them up one at a time and stops at the first absent id, turning it into a NullPointerException
 * that names the resource. Only when all seven are found does it call the private constructor, so
 * callers get either a fully filled binding or an exception. inflate creates the view from the
 * layout and then defers to bind.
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
 * Binds a history_popup layout.
 */
public final class HistoryPopupBinding {
  private final LinearLayout rootView;

  /**
   * The seven option fields are assigned in the same order as the constructor parameters. All are
   * TextViews, so swapping two arguments in bind would still compile and cross the fields.
   */
  public final TextView calculateFirstOption;

  public final TextView convertFirstOption;

  public final TextView qrFirstOption;

  public final TextView qrSecondOption;

  public final TextView secondOption;

  public final TextView thirdOption;

  public final TextView lastOption;

  private HistoryPopupBinding(LinearLayout rootView, TextView calculateFirstOption, TextView convertFirstOption, TextView qrFirstOption, TextView qrSecondOption, TextView secondOption, TextView thirdOption, TextView lastOption) {
    this.rootView = rootView;
    this.calculateFirstOption = calculateFirstOption;
    this.convertFirstOption = convertFirstOption;
    this.qrFirstOption = qrFirstOption;
    this.qrSecondOption = qrSecondOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.lastOption = lastOption;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static HistoryPopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with false for attachToParent gives the view the parent's layout params
   * without adding it.
   */
  public static HistoryPopupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    final var view = inflater.inflate(R.layout.history_popup, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Example: a layout lacking qr_first_option passes the first two checks, sets id to
   * R.id.qr_first_option and breaks. The message then reads "Missing required view with ID:
   * <package>:id/qr_first_option", since getResourceName returns package, type and entry.
   */
  public static HistoryPopupBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.calculate_first_option;
      final var calculateFirstOption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (calculateFirstOption == null) {
        break missingId;
      }

      id = R.id.convert_first_option;
      final var convertFirstOption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (convertFirstOption == null) {
        break missingId;
      }

      id = R.id.qr_first_option;
      final var qrFirstOption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (qrFirstOption == null) {
        break missingId;
      }

      id = R.id.qr_second_option;
      final var qrSecondOption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (qrSecondOption == null) {
        break missingId;
      }

      id = R.id.second_option;
      final var secondOption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      id = R.id.third_option;
      final var thirdOption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdOption == null) {
        break missingId;
      }

      id = R.id.last_option;
      final var lastOption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastOption == null) {
        break missingId;
      }

      return new HistoryPopupBinding((LinearLayout) rootView, calculateFirstOption, convertFirstOption, qrFirstOption, qrSecondOption, secondOption, thirdOption, lastOption);
    }
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
