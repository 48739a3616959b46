/*
 * Binds the speedometer layout, R.layout.layout_speedometer, to typed views. inflate builds the
 * tree, and bind looks up seven children by id before the private constructor stores them under
 * its own field names. Several are renamed on the way in: the itemInfo include becomes toolbar,
 * the speedRecycler list becomes infoList and the speedometer gauge becomes speedView. The
 * ConstraintLayout root is held as both rootView and constraintContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.anastr.speedviewlib.TubeSpeedometer;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;
import viewpassword.wifi.wifipasswordviewergenerate.R;

public final class SpeedometerBinding {
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final ToolbarBinding toolbar;
    /**
     * The root itself, the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout constraintContainer;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final RecyclerView infoList;
    @NonNull
    public final RelativeLayout relativeContainer;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TubeSpeedometer speedView;
    /**
     * Filled from R.id.speedTitle.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Parameter names follow the layout ids while the fields do not. The last three arguments are
     * assigned to toolbar, infoList and speedView, and bind must pass them in this positional
     * order.
     */
    private SpeedometerBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout relativeContainer, @NonNull FrameLayout frameContainer, @NonNull ConstraintLayout constraintContainer, @NonNull MaterialCardView cardView, @NonNull TextView titleText, @NonNull ToolbarBinding itemInfo, @NonNull RecyclerView recyclerView, @NonNull TubeSpeedometer speedometer) {
        this.rootView = rootView;
        this.relativeContainer = relativeContainer;
        this.frameContainer = frameContainer;
        this.constraintContainer = constraintContainer;
        this.cardView = cardView;
        this.titleText = titleText;
        this.toolbar = itemInfo;
        this.infoList = recyclerView;
        this.speedView = speedometer;
    }


    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }


    @NonNull
    public static SpeedometerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }


    @NonNull
    public static SpeedometerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. When attachToParent is true, parent must be
        // non-null for the addView below.
        View root = inflater.inflate(R.layout.layout_speedometer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static SpeedometerBinding bind(@NonNull View rootView) {
        // i names the lookup in progress. For example, if the speedometer view is absent, the
        // first six lookups pass, ToolbarBinding.bind has already run on the include, and the
        // throw reports R.id.speedometer.
        int i = R.id.relativeContainer;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
        if (relativeLayout != null) {
            i = R.id.frameContainer;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
            if (frameLayout != null) {
                // Cast after two lookups. A root that is not a ConstraintLayout throws
                // ClassCastException here instead of the missing-view exception.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                i = R.id.cardView;
                MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, i);
                if (materialCardView != null) {
                    i = R.id.speedTitle;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (textView != null) {
                        i = R.id.itemInfo;
                        View view = ViewBindings.findChildViewById(rootView, i);
                        if (view != null) {
                            ToolbarBinding bind = ToolbarBinding.bind(view);
                            i = R.id.speedRecycler;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                            if (recyclerView != null) {
                                i = R.id.speedometer;
                                TubeSpeedometer tubeSpeedometer = (TubeSpeedometer) ViewBindings.findChildViewById(rootView, i);
                                if (tubeSpeedometer != null) {
                                    // The root is passed twice, as rootView and as
                                    // constraintContainer.
                                    return new SpeedometerBinding((ConstraintLayout) rootView, relativeLayout, frameLayout, constraintLayout, materialCardView, textView, bind, recyclerView, tubeSpeedometer);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and it names that single id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
