/*
 * Gives typed access to the views of the settings layout, whose root is a LinearLayout. inflate
 * builds the view tree and passes its root to bind. bind can also run on a root inflated
 * elsewhere. bind looks up fourteen required children in a fixed order, starting with the included
 * header toolbar, which it wraps in a ToolbarBinding. The first absent id stops the lookup and is
 * reported in a NullPointerException, so a returned binding never holds a null view.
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
 * Binds a settings layout.
 */
public final class SettingsBinding {
  /**
   * Root of the tree, exposed only through getRoot.
   */
  private final LinearLayout rootView;

  /**
   * The include's inner views live in this nested binding, not in fields of this class.
   */
  public final ToolbarBinding header;

  public final LinearLayout adSection;

  public final FrameLayout adContainer;

  public final TextView faqToggle;

  public final ImageView expandIcon;

  /**
   * Like every other field, a required view: bind fails if the layout drops it.
   */
  public final LinearLayout expandableSection;

  public final LinearLayout qrHistoryCard;

  public final ImageView historyButton;

  public final TextView shareTextButton;

  public final ImageView shareButton;

  public final ImageView rateButton;

  public final TextView rateText;

  public final ImageView privacyButton;

  public final TextView privacyText;

  /**
   * Private. Instances come only from bind after every view has been found.
   */
  private SettingsBinding(LinearLayout rootView, ToolbarBinding header, LinearLayout adSection, FrameLayout adContainer, TextView faqToggle, ImageView expandIcon, LinearLayout expandableSection, LinearLayout qrHistoryCard, ImageView historyButton, TextView shareTextButton, ImageView shareButton, ImageView rateButton, TextView rateText, ImageView privacyButton, TextView privacyText) {
    this.rootView = rootView;
    this.header = header;
    this.adSection = adSection;
    this.adContainer = adContainer;
    this.faqToggle = faqToggle;
    this.expandIcon = expandIcon;
    this.expandableSection = expandableSection;
    this.qrHistoryCard = qrHistoryCard;
    this.historyButton = historyButton;
    this.shareTextButton = shareTextButton;
    this.shareButton = shareButton;
    this.rateButton = rateButton;
    this.rateText = rateText;
    this.privacyButton = privacyButton;
    this.privacyText = privacyText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout attributes are not turned into params and the view
   * stays unattached.
   */
  public static SettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself, which bind
    // requires. The parent only supplies layout params, and addView attaches afterwards.
    final var view = inflater.inflate(R.layout.settings, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * rootView must be the settings LinearLayout root, because it is cast on return.
   */
  public static SettingsBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id is written before each lookup and the block is left on the first null, so id names
    // exactly that view. For example, if faq_toggle and rate_text are both gone, only faq_toggle
    // is reported.
    missingId: {
      id = R.id.header;
      final var headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Reached only when the include root exists. ToolbarBinding.bind then resolves the toolbar's
      // own views.
      final var header = ToolbarBinding.bind(headerView);

      id = R.id.ad_section;
      final var adSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (adSection == null) {
        break missingId;
      }

      id = R.id.ad_container;
      final var adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.faq_toggle;
      final var faqToggle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (faqToggle == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      final var expandIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.expandable_section;
      final var expandableSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (expandableSection == null) {
        break missingId;
      }

      id = R.id.qr_history_card;
      final var qrHistoryCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (qrHistoryCard == null) {
        break missingId;
      }

      id = R.id.history_button;
      final var historyButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.share_text_button;
      final var shareTextButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareTextButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      final var shareButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.rate_button;
      final var rateButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rateButton == null) {
        break missingId;
      }

      id = R.id.rate_text;
      final var rateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.privacy_button;
      final var privacyButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      final var privacyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      // Only reached when all fourteen views were found.
      return new SettingsBinding((LinearLayout) rootView, header, adSection, adContainer, faqToggle, expandIcon, expandableSection, qrHistoryCard, historyButton, shareTextButton, shareButton, rateButton, rateText, privacyButton, privacyText);
    }
    // Gives the full resource name for the message. An id unknown to these resources throws
    // Resources.NotFoundException here instead.
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
