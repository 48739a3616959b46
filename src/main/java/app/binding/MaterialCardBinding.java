/*
 * Binds the material_card layout, whose root is a MaterialCardView, to a single TextView field.
 * Only the parent-taking inflate overload is offered, and it hands the inflated root to bind. With
 * just one required child, bind checks it directly instead of using a labeled block.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import viewpassword.wifi.wifipasswordviewergenerate.R;

public final class MaterialCardBinding {
  private final MaterialCardView rootView;

  public final TextView title;

  private MaterialCardBinding(MaterialCardView rootView, TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  public MaterialCardView getRoot() {
    return rootView;
  }

  public static MaterialCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment stays off so that bind gets the layout root. A null parent is accepted here but
    // must not be paired with attachToParent set to true.
    final var view = inflater.inflate(R.layout.material_card, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static MaterialCardBinding bind(View rootView) {
    // If card_title is missing, the exception carries its full resource name. If the view is found
    // but is not a TextView, the cast throws ClassCastException instead.
    int id = R.id.card_title;
    final var title = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      final var missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a MaterialCardView, or this cast fails.
    return new MaterialCardBinding((MaterialCardView) rootView, title);
  }
}
