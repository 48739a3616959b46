/*
 * Wraps the root of the scan_popup layout without looking up any child views. bind only casts the
 * root to LinearLayout, so it cannot fail on a missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import viewpassword.wifi.wifipasswordviewergenerate.R;

/**
 * Binds a scan_popup layout.
 */
public final class ScanPopupBinding {
  private final LinearLayout rootView;

  private ScanPopupBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ScanPopupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the parent must not be null.
   */
  public static ScanPopupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    final var view = inflater.inflate(R.layout.scan_popup, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * A root of another class makes the cast throw ClassCastException.
   */
  public static ScanPopupBinding bind(View rootView) {
    return new ScanPopupBinding((LinearLayout) rootView);
  }
}
