/*
 * Binds the dashboard layout, R.layout.layout_dashboard, to typed view references. inflate builds
 * the tree and passes its root to bind, which runs twenty-one id lookups in a fixed order and
 * hands the results to the private constructor. The constructor stores most views twice: once
 * under a field named after the layout id and once under a second name, so both names reach the
 * same view object. Only emptyView is found separately, with a plain findViewById that bind does
 * not check. A missing required view ends in a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.google.android.material.card.MaterialCardView;
import com.jjoe64.graphview.GraphView;

import androidx.viewbinding.ViewBindings;
import viewpassword.wifi.wifipasswordviewergenerate.R;

/**
 * Holds a reference to every required view of the dashboard layout. Instances come only from bind,
 * so every field is non-null.
 */
public final class DashboardBinding {
    /**
     * Has no second name below, unlike most views here, so this field is the only way to reach it.
     */
    @NonNull
    public final HorizontalBarChart barChart;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final MaterialCardView dashCardView3;
    @NonNull
    public final MaterialCardView dashCardView4;
    /**
     * Binding for the included itemInfo view; the same object is also exposed as toolbar.
     */
    @NonNull
    public final ToolbarBinding itemInfo;
    /**
     * The root view itself, cast in bind; this is the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout constraintContainer;
    @NonNull
    public final MaterialCardView dashCardView;
    @NonNull
    public final MaterialCardView dashCardView2;
    @NonNull
    public final ImageView dashImage;
    @NonNull
    public final ImageView dashImage2;
    @NonNull
    public final ImageView dashImage3;
    @NonNull
    public final ImageView dashImage4;
    @NonNull
    public final ProgressBar dashProgress;
    @NonNull
    public final ProgressBar dashProgress2;
    @NonNull
    public final RecyclerView dashRecycler;
    @NonNull
    public final TextView dashSubtitle;
    @NonNull
    public final TextView dashTitle;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final GraphView graphView;
    @NonNull
    public final LinearLayout linearContainer;
    /**
     * Comes from R.id.progressBar and, unlike dashProgress and dashProgress2, has no second name.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout relativeContainer;
    @NonNull
    private final ConstraintLayout rootView;

    // The names ScreenWifiList reads. Each is the same view as the field set in the constructor,
    // except emptyView, the "no networks found" text, which is looked up by its own id.
    public final RelativeLayout adSection;
    public final FrameLayout adContainer;
    public final ToolbarBinding toolbar;
    public final MaterialCardView notConnectedLayout;
    public final MaterialCardView connectedCard;
    public final TextView connectedSsidText;
    public final ImageView securityCheckButton;
    public final ProgressBar scanProgress;
    public final TextView scanningText;
    public final TextView emptyView;
    public final LinearLayout resultsLayout;
    /**
     * Tab icons and their cards do not share number suffixes. listTab and listLayout are dashImage
     * and dashCardView, and chartTab and chartLayout are dashImage3 and dashCardView3. But
     * graphTab is dashImage2 while graphLayout is dashCardView4, and dashImage4 serves as
     * securityCheckButton.
     */
    public final ImageView listTab;
    public final ImageView chartTab;
    public final ImageView graphTab;
    public final MaterialCardView listLayout;
    public final MaterialCardView chartLayout;
    public final MaterialCardView graphLayout;
    public final RecyclerView wifiRecycler;
    public final GraphView signalGraph;
    public final ProgressBar graphProgress;

    /**
     * Parameter order follows bind's lookup order, not field order, with constraintContainer
     * placed where bind casts the root. bind passes the same root object as both rootView and
     * constraintContainer.
     */
    private DashboardBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout relativeContainer, @NonNull MaterialCardView dashCardView, @NonNull ImageView dashImage, @NonNull FrameLayout frameContainer, @NonNull GraphView graphView, @NonNull ImageView dashImage2, @NonNull MaterialCardView dashCardView2, @NonNull ProgressBar dashProgress, @NonNull ConstraintLayout constraintContainer, @NonNull MaterialCardView cardView, @NonNull LinearLayout linearContainer, @NonNull ProgressBar progressBar, @NonNull HorizontalBarChart barChart, @NonNull ImageView dashImage3, @NonNull MaterialCardView dashCardView3, @NonNull ProgressBar dashProgress2, @NonNull TextView dashTitle, @NonNull TextView dashSubtitle, @NonNull ToolbarBinding itemInfo, @NonNull ImageView dashImage4, @NonNull MaterialCardView dashCardView4, @NonNull RecyclerView dashRecycler) {
        this.rootView = rootView;
        this.relativeContainer = relativeContainer;
        this.dashCardView = dashCardView;
        this.dashImage = dashImage;
        this.frameContainer = frameContainer;
        this.graphView = graphView;
        this.dashImage2 = dashImage2;
        this.dashCardView2 = dashCardView2;
        this.dashProgress = dashProgress;
        this.constraintContainer = constraintContainer;
        this.cardView = cardView;
        this.linearContainer = linearContainer;
        this.progressBar = progressBar;
        this.barChart = barChart;
        this.dashImage3 = dashImage3;
        this.dashCardView3 = dashCardView3;
        this.dashProgress2 = dashProgress2;
        this.dashTitle = dashTitle;
        this.dashSubtitle = dashSubtitle;
        this.itemInfo = itemInfo;
        this.dashImage4 = dashImage4;
        this.dashCardView4 = dashCardView4;
        this.dashRecycler = dashRecycler;
        // From here each alias gets the same reference as a field above, so changing visibility or
        // text through either name changes the same view.
        this.adSection = relativeContainer;
        this.adContainer = frameContainer;
        this.toolbar = itemInfo;
        this.notConnectedLayout = dashCardView2;
        this.connectedCard = cardView;
        this.connectedSsidText = dashTitle;
        this.securityCheckButton = dashImage4;
        this.scanProgress = dashProgress;
        this.scanningText = dashSubtitle;
        // findViewById returns null rather than throwing when no view has this id, unlike the
        // checked lookups in bind.
        this.emptyView = rootView.findViewById(R.id.emptyView);
        this.resultsLayout = linearContainer;
        this.listTab = dashImage;
        this.chartTab = dashImage3;
        this.graphTab = dashImage2;
        this.listLayout = dashCardView;
        this.chartLayout = dashCardView3;
        this.graphLayout = dashCardView4;
        this.wifiRecycler = dashRecycler;
        this.signalGraph = graphView;
        this.graphProgress = dashProgress2;
    }


    /**
     * Returns the root that inflate built or that was passed to bind.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }


    @NonNull
    public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }


    @NonNull
    public static DashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. Attaching happens below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static DashboardBinding bind(@NonNull View rootView) {
        // i tracks the id now being looked up, so the throw at the end names the first missing
        // view in this order. For example, if dashTitle and dashRecycler are both absent, the
        // chain stops at the sixteenth lookup with i equal to R.id.dashTitle, and dashRecycler is
        // never checked.
        int i = R.id.relativeContainer;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
        if (relativeLayout != null) {
            i = R.id.dashCardView;
            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, i);
            if (materialCardView != null) {
                i = R.id.dashImage;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (imageView != null) {
                    i = R.id.frameContainer;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                    if (frameLayout != null) {
                        i = R.id.graphView;
                        GraphView graphView = (GraphView) ViewBindings.findChildViewById(rootView, i);
                        if (graphView != null) {
                            i = R.id.dashImage2;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                            if (imageView2 != null) {
                                i = R.id.dashCardView2;
                                MaterialCardView materialCardView2 = (MaterialCardView) ViewBindings.findChildViewById(rootView, i);
                                if (materialCardView2 != null) {
                                    i = R.id.dashProgress;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, i);
                                    if (progressBar != null) {
                                        // The root is cast here, after eight lookups have passed.
                                        // A root that is not a ConstraintLayout throws
                                        // ClassCastException instead of the missing-view
                                        // exception.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                                        i = R.id.cardView;
                                        MaterialCardView materialCardView3 = (MaterialCardView) ViewBindings.findChildViewById(rootView, i);
                                        if (materialCardView3 != null) {
                                            i = R.id.linearContainer;
                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                            if (linearLayout != null) {
                                                i = R.id.progressBar;
                                                ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(rootView, i);
                                                if (progressBar2 != null) {
                                                    i = R.id.barChart;
                                                    HorizontalBarChart horizontalBarChart = (HorizontalBarChart) ViewBindings.findChildViewById(rootView, i);
                                                    if (horizontalBarChart != null) {
                                                        i = R.id.dashImage3;
                                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                        if (imageView3 != null) {
                                                            i = R.id.dashCardView3;
                                                            MaterialCardView materialCardView4 = (MaterialCardView) ViewBindings.findChildViewById(rootView, i);
                                                            if (materialCardView4 != null) {
                                                                i = R.id.dashProgress2;
                                                                ProgressBar progressBar3 = (ProgressBar) ViewBindings.findChildViewById(rootView, i);
                                                                if (progressBar3 != null) {
                                                                    i = R.id.dashTitle;
                                                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                    if (textView != null) {
                                                                        i = R.id.dashSubtitle;
                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                                                        if (textView2 != null) {
                                                                            i = R.id.itemInfo;
                                                                            View view = ViewBindings.findChildViewById(rootView, i);
                                                                            if (view != null) {
                                                                                // ToolbarBinding.bind runs as soon as the include is
                                                                                // found, before dashImage4, dashCardView4 and
                                                                                // dashRecycler are checked.
                                                                                ToolbarBinding bind = ToolbarBinding.bind(view);
                                                                                i = R.id.dashImage4;
                                                                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                                                                if (imageView4 != null) {
                                                                                    i = R.id.dashCardView4;
                                                                                    MaterialCardView materialCardView5 = (MaterialCardView) ViewBindings.findChildViewById(rootView, i);
                                                                                    if (materialCardView5 != null) {
                                                                                        i = R.id.dashRecycler;
                                                                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                                                                        if (recyclerView != null) {
                                                                                            // rootView is cast again here and passed alongside
                                                                                            // constraintLayout, so both constructor arguments
                                                                                            // are one object.
                                                                                            return new DashboardBinding((ConstraintLayout) rootView, relativeLayout, materialCardView, imageView, frameLayout, graphView, imageView2, materialCardView2, progressBar, constraintLayout, materialCardView3, linearLayout, progressBar2, horizontalBarChart, imageView3, materialCardView4, progressBar3, textView, textView2, bind, imageView4, materialCardView5, recyclerView);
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
        }
        // Reached only when a lookup returned null; i then holds that lookup's id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
