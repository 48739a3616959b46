/*
 * Turns the activity_speed_test_history layout into typed references. inflate builds the view tree
 * from the layout resource and hands it to bind, which looks up five required children by id,
 * casts each to its declared class and stores them in final fields. The toolbar child is wrapped
 * in its own ToolbarBinding, so its inner views are reached through that nested object. If any id
 * is absent, bind throws before an object exists, so every field of a returned binding is
 * non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import viewpassword.wifi.wifipasswordviewergenerate.R;

/**
 * Binds a activity_speed_test_history layout.
 */
public final class ActivitySpeedTestHistoryBinding {
  /**
   * The ConstraintLayout passed to bind; getRoot hands back this same view.
   */
  private final ConstraintLayout rootView;

  /**
   * Bound from the history_toolbar id, not from an id named toolbar.
   */
  public final ToolbarBinding toolbar;

  public final RelativeLayout relativeContainer;

  public final FrameLayout frameContainer;

  public final RecyclerView recyclerView;

  public final TextView emptyText;

  /**
   * Private, so instances come only from bind, which checks every view first.
   */
  private ActivitySpeedTestHistoryBinding(ConstraintLayout rootView, ToolbarBinding toolbar, RelativeLayout relativeContainer, FrameLayout frameContainer, RecyclerView recyclerView, TextView emptyText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.relativeContainer = relativeContainer;
    this.frameContainer = frameContainer;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySpeedTestHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only to build layout params. The view is added by hand when
   * attachToParent is true, and that case needs a non-null parent.
   */
  public static ActivitySpeedTestHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    final var view = inflater.inflate(R.layout.activity_speed_test_history, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ActivitySpeedTestHistoryBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.history_toolbar;
      final var toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      final var toolbar = ToolbarBinding.bind(toolbarView);

      id = R.id.relativeContainer;
      final var relativeContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      final var frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // The recyclerView field is read from the history_recycler id, and emptyText from
      // empty_text.
      id = R.id.history_recycler;
      final var recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_text;
      final var emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new ActivitySpeedTestHistoryBinding((ConstraintLayout) rootView, toolbar, relativeContainer, frameContainer, recyclerView, emptyText);
    }
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
