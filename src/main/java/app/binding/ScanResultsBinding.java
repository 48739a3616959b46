/*
 * Binds the scan results layout, R.layout.layout_scan_results, to typed views. inflate builds the
 * tree, bind checks nine views by id in a fixed order, and the private constructor stores them
 * with the root. The root must be a ConstraintLayout and is held both as rootView and as
 * constraintContainer. The included itemInfo view is wrapped in its own ToolbarBinding as soon as
 * it is found. If any required view is absent, bind throws a NullPointerException naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;
import viewpassword.wifi.wifipasswordviewergenerate.R;

public final class ScanResultsBinding {
    @NonNull
    public final MaterialCardView firstCard;
    /**
     * Nested binding for the included itemInfo view; its inner views are reached through it.
     */
    @NonNull
    public final ToolbarBinding itemInfo;
    @NonNull
    public final LinearLayout linearContainer;
    @NonNull
    public final ConstraintLayout constraintContainer;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final MaterialCardView secondCard;
    /**
     * Filled from R.id.scanRecycler. Apart from firstCard, it is the only field here whose id
     * differs from the field name.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout relativeContainer;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView textView;

    /**
     * Parameters follow bind's lookup order rather than field order, so recyclerView comes second
     * because scanRecycler is the second lookup.
     */
    private ScanResultsBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout relativeContainer, @NonNull RecyclerView recyclerView, @NonNull FrameLayout frameContainer, @NonNull ConstraintLayout constraintContainer, @NonNull MaterialCardView firstCard, @NonNull LinearLayout linearContainer, @NonNull ProgressBar progressBar, @NonNull TextView textView, @NonNull ToolbarBinding itemInfo, @NonNull MaterialCardView secondCard) {
        this.rootView = rootView;
        this.relativeContainer = relativeContainer;
        this.recyclerView = recyclerView;
        this.frameContainer = frameContainer;
        this.constraintContainer = constraintContainer;
        this.firstCard = firstCard;
        this.linearContainer = linearContainer;
        this.progressBar = progressBar;
        this.textView = textView;
        this.itemInfo = itemInfo;
        this.secondCard = secondCard;
    }


    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }


    @NonNull
    public static ScanResultsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is not attached and gets no container layout params.
        return inflate(inflater, null, false);
    }


    @NonNull
    public static ScanResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_scan_results, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static ScanResultsBinding bind(@NonNull View rootView) {
        // i is set before each lookup so that, when the chain stops, it still names the view that
        // was null. If textView is missing, six lookups pass, i becomes R.id.textView, and
        // itemInfo and secondCard are never checked, so the message names only textView.
        int i = R.id.relativeContainer;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
        if (relativeLayout != null) {
            i = R.id.scanRecycler;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
            if (recyclerView != null) {
                i = R.id.frameContainer;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                if (frameLayout != null) {
                    // Cast after three lookups have passed. A root that is not a ConstraintLayout
                    // throws ClassCastException here rather than the missing-view exception.
                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                    // This id fills firstCard, and R.id.secondCard below fills secondCard.
                    i = R.id.cardView;
                    MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, i);
                    if (materialCardView != null) {
                        i = R.id.linearContainer;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                        if (linearLayout != null) {
                            i = R.id.progressBar;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, i);
                            if (progressBar != null) {
                                i = R.id.textView;
                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (textView != null) {
                                    i = R.id.itemInfo;
                                    View view = ViewBindings.findChildViewById(rootView, i);
                                    if (view != null) {
                                        // Binding the include here means ToolbarBinding.bind has
                                        // already run even if secondCard is missing and the lookup
                                        // below then fails.
                                        ToolbarBinding bind = ToolbarBinding.bind(view);
                                        i = R.id.secondCard;
                                        MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildViewById(rootView, i);
                                        if (materialCardView2 != null) {
                                            // rootView and constraintLayout are the same object,
                                            // passed twice.
                                            return new ScanResultsBinding((ConstraintLayout) rootView, relativeLayout, recyclerView, frameLayout, constraintLayout, materialCardView, linearLayout, progressBar, textView, bind, materialCardView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports one id, whichever lookup failed first.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
