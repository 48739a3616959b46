/*
 * Gives typed access to the views of the wifi_list layout: header, title, two icons, ad container,
 * search field, empty and count texts, list and included toolbar. inflate builds the view tree,
 * optionally adds it to a parent, then hands the root to bind. bind resolves ten children in a
 * fixed order and stops at the first absent one with a NullPointerException naming its id. Only
 * when all are found does it build the binding, with the toolbar wrapped as a ToolbarBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import viewpassword.wifi.wifipasswordviewergenerate.R;

public final class WifiListBinding {
    public final FrameLayout adContainer;
    public final TextView countText;
    public final TextView emptyText;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final ToolbarBinding includedInfo;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments are positional; the three TextViews and two ImageViews share types, so reordering
     * them at the call in bind would compile but attach the wrong views.
     */
    private WifiListBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout headerLayout, @NonNull TextView titleText, @NonNull ImageView iconLeft, @NonNull ImageView iconRight, @NonNull FrameLayout adContainer, @NonNull EditText searchInput, @NonNull TextView emptyText, @NonNull RecyclerView recyclerView, @NonNull TextView countText, @NonNull ToolbarBinding includedInfo) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.adContainer = adContainer;
        this.searchInput = searchInput;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.countText = countText;
        this.includedInfo = includedInfo;
    }

    @NonNull
    public static WifiListBinding bind(@NonNull View rootView) {
        // id is reassigned before each of the ten lookups so the throw below names the first
        // missing view; with every view up to search_input present but no empty_text, the message
        // names empty_text.
        int id = R.id.header_layout;
        RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
            id = R.id.list_title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.icon_left;
                ImageView iconLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (iconLeft != null) {
                    id = R.id.icon_right;
                    ImageView iconRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (iconRight != null) {
                        id = R.id.ad_container;
                        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (adContainer != null) {
                            id = R.id.search_input;
                            // If a view with a looked-up id exists but has another type, the cast
                            // throws ClassCastException instead of reaching the missing-view
                            // message; this holds for every lookup here.
                            EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
                            if (searchInput != null) {
                                id = R.id.empty_text;
                                TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (emptyText != null) {
                                    id = R.id.list_recycler_view;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                    if (recyclerView != null) {
                                        id = R.id.count_text;
                                        TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (countText != null) {
                                            id = R.id.included_info;
                                            View includedView = ViewBindings.findChildViewById(rootView, id);
                                            if (includedView != null) {
                                                ToolbarBinding includedInfo = ToolbarBinding.bind(includedView);
                                                // The root is cast to ConstraintLayout only at this
                                                // call, so a root of another type is detected only
                                                // after all ten children have been found.
                                                return new WifiListBinding((ConstraintLayout) rootView, headerLayout, titleText, iconLeft, iconRight, adContainer, searchInput, emptyText, recyclerView, countText, includedInfo);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its resource
        // name for the message.
        String strResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(strResourceName));
    }

    @NonNull
    public static WifiListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attachment, the caller adds getRootView() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WifiListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the root out of the parent while still letting a non-null
        // parent supply layout params.
        View rootView = inflater.inflate(R.layout.wifi_list, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}
