/*
 * Binds the card_selection layout. inflate creates the CardView tree, and bind resolves four
 * TextView children in a fixed order: subtitle, title, cancel, open settings. It stores them in
 * final public fields. The first id not found stops the lookup and is reported by resource name,
 * so a returned binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import viewpassword.wifi.wifipasswordviewergenerate.R;

/**
 * Binds a card_selection layout.
 */
public final class CardSelectionBinding {
  private final CardView rootView;

  public final TextView subtitleText;

  public final TextView titleText;

  /**
   * Declared as TextView rather than Button. bind casts to TextView, so the layout needs a
   * TextView or a subclass at the cancel_button and open_settings_button ids.
   */
  public final TextView cancelButton;

  public final TextView openSettingsButton;

  private CardSelectionBinding(CardView rootView, TextView subtitleText, TextView titleText, TextView cancelButton, TextView openSettingsButton) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.cancelButton = cancelButton;
    this.openSettingsButton = openSettingsButton;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static CardSelectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater. Attaching happens through addView
   * afterwards, so attachToParent true with a null parent fails.
   */
  public static CardSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    final var view = inflater.inflate(R.layout.card_selection, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static CardSelectionBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.subtitle_text;
      final var subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The title_text id is also used in item_history. Each lookup only searches under its own
      // root, so the two do not clash.
      id = R.id.title_text;
      final var titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      final var cancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.open_settings_button;
      final var openSettingsButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (openSettingsButton == null) {
        break missingId;
      }

      return new CardSelectionBinding((CardView) rootView, subtitleText, titleText, cancelButton, openSettingsButton);
    }
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
