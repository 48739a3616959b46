/*
 * Gives typed access to the views of the speed_test layout, including a PointerSpeedometer from
 * the speedviewlib library. inflate creates the tree and passes its root to bind. bind can also be
 * called on an existing root. bind resolves fourteen required children in a fixed order, wrapping
 * the included header in a ToolbarBinding. It throws a NullPointerException naming the first id it
 * fails to find. Several field names differ from their ids, such as header from speed_test_header,
 * so renaming an id means editing the lookup here, not the field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.anastr.speedviewlib.PointerSpeedometer;

import viewpassword.wifi.wifipasswordviewergenerate.R;

/**
 * Binds a speed_test layout.
 */
public final class SpeedTestBinding {
  /**
   * Root of the tree, returned by getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * Bound from the id speed_test_header. The toolbar's own views are in this nested binding.
   */
  public final ToolbarBinding header;

  public final RelativeLayout adSection;

  public final FrameLayout adContainer;

  /**
   * Typed as the library's PointerSpeedometer. If the layout puts another view type under this id,
   * the cast in bind throws ClassCastException.
   */
  public final PointerSpeedometer speedometer;

  public final ImageView startButton;

  /**
   * Each row container and the text inside it are separate required fields, so bind needs both the
   * row and its text.
   */
  public final LinearLayout currentSpeedRow;

  public final TextView currentSpeedText;

  public final TextView statusText;

  public final LinearLayout downloadRow;

  public final TextView downloadSpeedText;

  public final LinearLayout uploadRow;

  public final TextView uploadSpeedText;

  public final LinearLayout serverRow;

  public final TextView serverText;

  /**
   * Private, so a binding is made only by bind, after every lookup succeeded.
   */
  private SpeedTestBinding(ConstraintLayout rootView, ToolbarBinding header, RelativeLayout adSection, FrameLayout adContainer, PointerSpeedometer speedometer, ImageView startButton, LinearLayout currentSpeedRow, TextView currentSpeedText, TextView statusText, LinearLayout downloadRow, TextView downloadSpeedText, LinearLayout uploadRow, TextView uploadSpeedText, LinearLayout serverRow, TextView serverText) {
    this.rootView = rootView;
    this.header = header;
    this.adSection = adSection;
    this.adContainer = adContainer;
    this.speedometer = speedometer;
    this.startButton = startButton;
    this.currentSpeedRow = currentSpeedRow;
    this.currentSpeedText = currentSpeedText;
    this.statusText = statusText;
    this.downloadRow = downloadRow;
    this.downloadSpeedText = downloadSpeedText;
    this.uploadRow = uploadRow;
    this.uploadSpeedText = uploadSpeedText;
    this.serverRow = serverRow;
    this.serverText = serverText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent: the root's layout attributes get no params and nothing is attached.
   */
  public static SpeedTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SpeedTestBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent, which is the
    // view bind expects. Attaching is done by addView below.
    final var view = inflater.inflate(R.layout.speed_test, parent, false);
    // Attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * rootView must be the speed_test ConstraintLayout root, since it is cast when the binding is
   * built.
   */
  public static SpeedTestBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each lookup and the block exits at the first null, leaving id on that
    // view. For example, with status_text and server_row both missing, only status_text is
    // reported.
    missingId: {
      id = R.id.speed_test_header;
      final var headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Only the include root was checked. ToolbarBinding.bind resolves its children.
      final var header = ToolbarBinding.bind(headerView);

      id = R.id.speed_test_ad_section;
      final var adSection = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (adSection == null) {
        break missingId;
      }

      id = R.id.speed_test_ad_container;
      final var adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.speedometer;
      // The cast here fails with ClassCastException, not the NullPointerException below, when the
      // view exists but has another type.
      final var speedometer = (PointerSpeedometer) ViewBindings.findChildViewById(rootView, id);
      if (speedometer == null) {
        break missingId;
      }

      id = R.id.start_button;
      final var startButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.current_speed_row;
      final var currentSpeedRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (currentSpeedRow == null) {
        break missingId;
      }

      id = R.id.current_speed_text;
      final var currentSpeedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentSpeedText == null) {
        break missingId;
      }

      id = R.id.status_text;
      final var statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.download_row;
      final var downloadRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadRow == null) {
        break missingId;
      }

      id = R.id.download_speed_text;
      final var downloadSpeedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadSpeedText == null) {
        break missingId;
      }

      id = R.id.upload_row;
      final var uploadRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (uploadRow == null) {
        break missingId;
      }

      id = R.id.upload_speed_text;
      final var uploadSpeedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (uploadSpeedText == null) {
        break missingId;
      }

      id = R.id.server_row;
      final var serverRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (serverRow == null) {
        break missingId;
      }

      id = R.id.server_text;
      final var serverText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (serverText == null) {
        break missingId;
      }

      // Only reached when all fourteen lookups succeed.
      return new SpeedTestBinding((ConstraintLayout) rootView, header, adSection, adContainer, speedometer, startButton, currentSpeedRow, currentSpeedText, statusText, downloadRow, downloadSpeedText, uploadRow, uploadSpeedText, serverRow, serverText);
    }
    // Turns the id into its resource name for the message. An id the resources do not know throws
    // Resources.NotFoundException instead.
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
