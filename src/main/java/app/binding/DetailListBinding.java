/*
 * Gives typed access to the views of the detail_list layout. Either inflate method builds the view
 * tree, optionally adds it to a parent, and hands the root to bind. bind looks up each required
 * child by id in a fixed order and creates the binding only when every lookup succeeds; the first
 * missing id ends the chain and is named in a NullPointerException. The root doubles as
 * contentLayout, and the included toolbar is wrapped in its own ToolbarBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import viewpassword.wifi.wifipasswordviewergenerate.R;

public final class DetailListBinding {
    public final FrameLayout adContainer;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Holds a ToolbarBinding built from the included_info view rather than the plain included
     * View.
     */
    public final ToolbarBinding includedInfo;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Returns the same object that bind also stores in contentLayout.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    private DetailListBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout headerLayout, @NonNull FrameLayout adContainer, @NonNull ConstraintLayout contentLayout, @NonNull LinearLayout bottomLayout, @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding includedInfo) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.adContainer = adContainer;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.recyclerView = recyclerView;
        this.includedInfo = includedInfo;
    }

    @NonNull
    public static DetailListBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so when one returns null and control drops to the
        // throw below, id still holds the view that was missing; with header_layout found but
        // ad_container absent, the message names ad_container.
        int id = R.id.header_layout;
        RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
            id = R.id.ad_container;
            FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (adContainer != null) {
                // The root itself serves as contentLayout; a root that is not a ConstraintLayout
                // fails here with a ClassCastException instead of the missing-view message.
                ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                id = R.id.bottom_layout;
                LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (bottomLayout != null) {
                    id = R.id.detail_recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = R.id.included_info;
                        View includedView = ViewBindings.findChildViewById(rootView, id);
                        if (includedView != null) {
                            ToolbarBinding includedInfo = ToolbarBinding.bind(includedView);
                            return new DetailListBinding((ConstraintLayout) rootView, headerLayout, adContainer, contentLayout, bottomLayout, recyclerView, includedInfo);
                        }
                    }
                }
            }
        }
        String strResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(strResourceName));
    }

    @NonNull
    public static DetailListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets a non-null parent supply the root's layout params without adding the
        // root to it; adding happens below, and only on request.
        View rootView = inflater.inflate(R.layout.detail_list, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
