/*
 * Wraps the root of the activity_splash layout and exposes no child views. bind only casts the
 * root, so it never looks anything up and cannot fail on a missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import viewpassword.wifi.wifipasswordviewergenerate.R;

/**
 * Binds a activity_splash layout.
 */
public final class ActivitySplashBinding {
  private final LinearLayout rootView;

  private ActivitySplashBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, because the view is attached through
   * addView.
   */
  public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    final var view = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * rootView must be a LinearLayout, otherwise the cast throws ClassCastException.
   */
  public static ActivitySplashBinding bind(View rootView) {
    return new ActivitySplashBinding((LinearLayout) rootView);
  }
}
