/*
 * Wraps the check_box_group layout in an object with one final field per check box. The layout's
 * root is a CardView that holds four AppCompatCheckBox children. Both inflate overloads build the
 * view tree and pass its root to bind, and bind can also be called on a view that already exists.
 * bind finds each box by id in a fixed order and throws at the first one that is absent, so a
 * returned instance never holds a null view. The same four widgets are also exposed under a second
 * set of names, so two fields can point at one box.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import viewpassword.wifi.wifipasswordviewergenerate.R;

public final class CheckBoxGroupBinding {
  private final CardView rootView;

  public final AppCompatCheckBox first;

  public final AppCompatCheckBox fourth;

  public final AppCompatCheckBox second;

  public final AppCompatCheckBox third;

  // The side sheet's sort choices under the names ScreenWifiList reads: the sort-by pair, then the
  // order pair (the same views as first, second, third and fourth).
  public final AppCompatCheckBox ssidSortCheck;

  public final AppCompatCheckBox signalSortCheck;

  public final AppCompatCheckBox ascSortCheck;

  public final AppCompatCheckBox descSortCheck;

  /**
   * Parameters arrive in first, fourth, second, third order, and bind passes its locals in that
   * same order, so each box lands in the field named for it and in its alias.
   */
  private CheckBoxGroupBinding(CardView rootView, AppCompatCheckBox first,
      AppCompatCheckBox fourth, AppCompatCheckBox second, AppCompatCheckBox third) {
    this.rootView = rootView;
    this.first = first;
    this.fourth = fourth;
    this.second = second;
    this.third = third;
    this.ssidSortCheck = first;
    this.signalSortCheck = second;
    this.ascSortCheck = third;
    this.descSortCheck = fourth;
  }

  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until something
   * adds it to one.
   */
  public static CheckBoxGroupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CheckBoxGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false for attachment even when attachToParent is true. The parent still supplies the
    // root's layout params, and the view is added by hand below. This way bind always receives the
    // layout's own root rather than the parent.
    final var view = inflater.inflate(R.layout.check_box_group, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent; otherwise this call throws
      // NullPointerException.
      parent.addView(view);
    }
    return bind(view);
  }

  /**
   * The root must be a CardView and each found child must be an AppCompatCheckBox. Otherwise a
   * cast throws ClassCastException rather than the missing-view exception.
   */
  public static CheckBoxGroupBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.first_check_box;
      final var first = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.second_check_box;
      final var second = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.third_check_box;
      final var third = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      id = R.id.fourth_check_box;
      final var fourth = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (fourth == null) {
        break missingId;
      }

      return new CheckBoxGroupBinding((CardView) rootView, first, fourth, second, third);
    }
    // getResourceName returns the full package:type/entry name. So if only third_check_box were
    // absent, the message would end in id/third_check_box, because the first two lookups succeeded
    // and id still held the third.
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
