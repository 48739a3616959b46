/*
 * Binds one result_row card. bind resolves a hop container and three TextViews for the hop number,
 * host and time under the CardView root, in that order. The first id it cannot find stops the
 * search and is thrown as a NullPointerException with the resource name; otherwise the private
 * constructor stores all four.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import viewpassword.wifi.wifipasswordviewergenerate.R;

/**
 * Binds a result_row layout.
 */
public final class ResultRowBinding {
  private final CardView rootView;

  /**
   * hopContainer is cast to LinearLayout and the others to TextView. The layout must match these
   * classes, or bind throws ClassCastException.
   */
  public final LinearLayout hopContainer;

  public final TextView hopNumber;

  public final TextView hostText;

  public final TextView timeText;

  private ResultRowBinding(CardView rootView, LinearLayout hopContainer, TextView hopNumber, TextView hostText, TextView timeText) {
    this.rootView = rootView;
    this.hopContainer = hopContainer;
    this.hopNumber = hopNumber;
    this.hostText = hostText;
    this.timeText = timeText;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static ResultRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params during inflation. addView attaches the view afterwards,
   * which needs parent to be non-null.
   */
  public static ResultRowBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    final var view = inflater.inflate(R.layout.result_row, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * Example: a row lacking time_text passes three checks and fails with a message ending
   * id/time_text.
   */
  public static ResultRowBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.hop_container;
      final var hopContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (hopContainer == null) {
        break missingId;
      }

      id = R.id.hop_number;
      final var hopNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hopNumber == null) {
        break missingId;
      }

      id = R.id.host_text;
      final var hostText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hostText == null) {
        break missingId;
      }

      id = R.id.time_text;
      final var timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ResultRowBinding((CardView) rootView, hopContainer, hopNumber, hostText, timeText);
    }
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
