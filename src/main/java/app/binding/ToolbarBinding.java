/*
 * Binds an existing androidx Toolbar view to thirteen typed fields: eleven ImageView buttons, a
 * FrameLayout and a title TextView. Only bind is offered, so the toolbar view must already exist
 * when this class is used. bind resolves toolbar_icon_1 to toolbar_icon_11, then toolbar_frame and
 * title_text, and throws at the first id that is missing. The constructor then maps the numbered
 * icons onto role-named fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import viewpassword.wifi.wifipasswordviewergenerate.R;

public final class ToolbarBinding {
  private final Toolbar rootView;

  public final ImageView actionButton;

  public final ImageView shareButton;

  public final ImageView sortButton;

  public final ImageView backButton;

  public final ImageView clearButton;

  public final ImageView deleteAllButton;

  public final ImageView deviceListButton;

  public final ImageView historyButton;

  public final ImageView infoButton;

  public final ImageView qrButton;

  public final ImageView settingsButton;

  public final FrameLayout frame;

  public final TextView titleText;

  /**
   * The parameters arrive in the order icon1, icon10, icon11, icon2 through icon9, and bind passes
   * its locals in that same order. So toolbar_icon_1 becomes actionButton, toolbar_icon_10
   * shareButton, toolbar_icon_11 sortButton, toolbar_icon_2 backButton, and toolbar_icon_9
   * settingsButton. Reordering either list without the other would silently swap buttons, because
   * every parameter has the same type.
   */
  private ToolbarBinding(Toolbar rootView, ImageView icon1, ImageView icon10,
      ImageView icon11, ImageView icon2, ImageView icon3, ImageView icon4,
      ImageView icon5, ImageView icon6, ImageView icon7, ImageView icon8,
      ImageView icon9, FrameLayout frame, TextView title) {
    this.rootView = rootView;
    this.actionButton = icon1;
    this.shareButton = icon10;
    this.sortButton = icon11;
    this.backButton = icon2;
    this.clearButton = icon3;
    this.deleteAllButton = icon4;
    this.deviceListButton = icon5;
    this.historyButton = icon6;
    this.infoButton = icon7;
    this.qrButton = icon8;
    this.settingsButton = icon9;
    this.frame = frame;
    // The TextView found under title_text is stored as titleText.
    this.titleText = title;
  }

  /**
   * The root must be an androidx.appcompat Toolbar, and each child must be of its declared type,
   * or a cast throws ClassCastException.
   */
  public static ToolbarBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in numeric order, so if toolbar_icon_3 and toolbar_icon_7 were both
      // missing, the message would name toolbar_icon_3.
      id = R.id.toolbar_icon_1;
      final var icon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.toolbar_icon_2;
      final var icon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.toolbar_icon_3;
      final var icon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.toolbar_icon_4;
      final var icon4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.toolbar_icon_5;
      final var icon5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon5 == null) {
        break missingId;
      }

      id = R.id.toolbar_icon_6;
      final var icon6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon6 == null) {
        break missingId;
      }

      id = R.id.toolbar_icon_7;
      final var icon7 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon7 == null) {
        break missingId;
      }

      id = R.id.toolbar_icon_8;
      final var icon8 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon8 == null) {
        break missingId;
      }

      id = R.id.toolbar_icon_9;
      final var icon9 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon9 == null) {
        break missingId;
      }

      // toolbar_icon_10 is checked only after toolbar_icon_9 is found, following the numeric order
      // rather than the constructor's parameter order.
      id = R.id.toolbar_icon_10;
      final var icon10 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon10 == null) {
        break missingId;
      }

      id = R.id.toolbar_icon_11;
      final var icon11 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon11 == null) {
        break missingId;
      }

      // toolbar_frame and title_text come last, after all eleven icons have been found.
      id = R.id.toolbar_frame;
      final var frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.title_text;
      final var title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not lookup order. This is the step
      // that assigns each numbered icon to its role-named field.
      return new ToolbarBinding((Toolbar) rootView, icon1, icon10, icon11, icon2, icon3, icon4, icon5, icon6, icon7, icon8, icon9, frame, title);
    }
    // Reached only through a break, so id is the first missing one. Its full package:type/entry
    // name ends the message.
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
