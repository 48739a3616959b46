/*
 * Typed holder for the views of the header_card layout. bind looks up each required child by id
 * beneath a root that must be a ConstraintLayout, and throws a NullPointerException naming the
 * first id it cannot find. It wraps the toolbar child in its own ToolbarBinding. The inflate
 * overloads create the layout, optionally attach it to a parent and return through bind, so an
 * instance exists only when every lookup succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;
import viewpassword.wifi.wifipasswordviewergenerate.R;

public final class HeaderCardBinding {
    /**
     * Same object as container, because bind passes the cast root for both.
     */
    private final ConstraintLayout rootView;

    public final MaterialCardView card;

    public final ConstraintLayout container;

    public final FrameLayout frame;

    public final RelativeLayout headerLayout;

    public final ImageView iconView;

    public final RecyclerView list;

    public final TextView titleText;

    public final ToolbarBinding toolbar;

    private HeaderCardBinding(
            ConstraintLayout rootView,
            ImageView iconView,
            RelativeLayout headerLayout,
            FrameLayout frame,
            ConstraintLayout container,
            RecyclerView list,
            MaterialCardView card,
            TextView titleText,
            ToolbarBinding toolbar
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.frame = frame;
        this.container = container;
        this.list = list;
        this.card = card;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in a fixed order and i always holds the id being looked up, so a null result
     * falls out of the nested ifs with i naming that view; for example, a layout without the frame
     * view leaves i at R.id.frame, and the message ends with that id's full resource name.
     */
    public static HeaderCardBinding bind(View view) {
        int i = R.id.icon;
        ImageView iconView = ViewBindings.findChildViewById(view, i);
        if (iconView != null) {
            i = R.id.header;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(view, i);
            if (headerLayout != null) {
                i = R.id.frame;
                FrameLayout frame = ViewBindings.findChildViewById(view, i);
                if (frame != null) {
                    // The cast sits between lookups, so a root of another type throws
                    // ClassCastException only after icon, header and frame have all been found.
                    ConstraintLayout l = (ConstraintLayout) view;
                    i = R.id.icon_list;
                    RecyclerView list = ViewBindings.findChildViewById(view, i);
                    if (list != null) {
                        i = R.id.card;
                        MaterialCardView card = ViewBindings.findChildViewById(view, i);
                        if (card != null) {
                            i = R.id.header_title;
                            TextView titleText = ViewBindings.findChildViewById(view, i);
                            if (titleText != null) {
                                i = R.id.toolbar;
                                View view2 = ViewBindings.findChildViewById(view, i);
                                if (view2 != null) {
                                    ToolbarBinding toolbar = ToolbarBinding.bind(view2);
                                    return new HeaderCardBinding(
                                            l,
                                            iconView,
                                            headerLayout,
                                            frame,
                                            l,
                                            list,
                                            card,
                                            titleText,
                                            toolbar
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent, so the root stays detached and gets no parent-derived layout
     * parameters.
     */
    public static HeaderCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates with attach set to false, so the parent, if given, only supplies layout
     * parameters; when z is true the root is then added through addView, which requires a non-null
     * viewGroup.
     */
    public static HeaderCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View format = layoutInflater.inflate(R.layout.header_card, viewGroup, false);
        if (z) {
            viewGroup.addView(format);
        }
        return bind(format);
    }
}
