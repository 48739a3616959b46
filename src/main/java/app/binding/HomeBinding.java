/*
 * Gives typed access to the views of the home layout: a header with two icons, an ad container, a
 * card, a list and an included toolbar. inflate builds the view tree, adds it to a parent only
 * when asked, and passes the root to bind. bind resolves the children one after another, and the
 * first lookup that comes back null stops the chain with a NullPointerException naming that id.
 * The root is kept both as rootView and as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;
import viewpassword.wifi.wifipasswordviewergenerate.R;

public final class HomeBinding {
    public final FrameLayout adContainer;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final RecyclerView recyclerView;
    public final ToolbarBinding includedInfo;

    @NonNull
    private final ConstraintLayout rootView;
    public final ImageView iconOne;
    public final ImageView iconTwo;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * Arguments are positional and iconOne and iconTwo share a type, so swapping them at the call
     * in bind would still compile but bind the wrong views.
     */
    private HomeBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout headerLayout, @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull FrameLayout adContainer, @NonNull ConstraintLayout contentLayout, @NonNull MaterialCardView cardView, @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding includedInfo) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.adContainer = adContainer;
        this.contentLayout = contentLayout;
        this.cardView = cardView;
        this.recyclerView = recyclerView;
        this.includedInfo = includedInfo;
    }

    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        // Seven lookups run in this order, and id is updated before each so the exception names
        // the first absent view; with the header, both icons and ad_container found but no
        // card_view, the message names card_view.
        int id = R.id.header_layout;
        RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
            id = R.id.icon_one;
            ImageView iconOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconOne != null) {
                id = R.id.icon_two;
                ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (iconTwo != null) {
                    id = R.id.ad_container;
                    FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (adContainer != null) {
                        // contentLayout is taken from the root between the ad_container and
                        // card_view checks, so a root that is not a ConstraintLayout throws
                        // ClassCastException here even if later views are missing.
                        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                        id = R.id.card_view;
                        MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                        if (cardView != null) {
                            id = R.id.home_recycler_view;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (recyclerView != null) {
                                id = R.id.included_info;
                                View includedView = ViewBindings.findChildViewById(rootView, id);
                                if (includedView != null) {
                                    // The included toolbar view is stored as a ToolbarBinding, not
                                    // as a plain View.
                                    ToolbarBinding includedInfo = ToolbarBinding.bind(includedView);
                                    return new HomeBinding((ConstraintLayout) rootView, headerLayout, iconOne, iconTwo, adContainer, contentLayout, cardView, recyclerView, includedInfo);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        String strResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(strResourceName));
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attachment, the caller must place getRootView() into a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the root out of the parent while still letting a non-null
        // parent supply layout params; the add below runs only on request.
        View rootView = inflater.inflate(R.layout.home, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
