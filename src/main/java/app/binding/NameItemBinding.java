/*
 * Binds the name_item layout, a LinearLayout holding one TextView. bind finds the TextView by the
 * name_label id and throws a NullPointerException naming that id if it is absent.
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
 * Binds a name_item layout.
 */
public final class NameItemBinding {
  private final LinearLayout rootView;

  /**
   * The field is named label but is bound from the name_label id.
   */
  public final TextView label;

  private NameItemBinding(LinearLayout rootView, TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static NameItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent works only when attachToParent is false.
   */
  public static NameItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    final var view = inflater.inflate(R.layout.name_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * With a single lookup, the failure message can only name name_label. The root cast to
   * LinearLayout happens after that lookup.
   */
  public static NameItemBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.name_label;
      final var label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new NameItemBinding((LinearLayout) rootView, label);
    }
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
