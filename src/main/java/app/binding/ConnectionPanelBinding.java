/*
 * Ties the connection panel layout, R.layout.layout_connection_panel, to typed view references.
 * inflate builds the view tree and hands its root to bind, which looks up each required child by
 * id in a fixed order and passes the results to the private constructor. The constructor is
 * private and bind returns only after every lookup succeeds, so a built instance never holds a
 * null view. The root must be a ConstraintLayout, and it is stored both as rootView and as
 * constraintContainer.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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

public final class ConnectionPanelBinding {
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final EditText inputField;
    /**
     * Wraps the included view with id itemInfo. Its own children are reached through this nested
     * binding, not through fields here.
     */
    @NonNull
    public final ToolbarBinding itemInfo;
    @NonNull
    public final ConstraintLayout constraintContainer;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout relativeContainer;
    /**
     * Same object as constraintContainer, exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView titleText;

    private ConnectionPanelBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout relativeContainer, @NonNull FrameLayout frameContainer, @NonNull ConstraintLayout constraintContainer, @NonNull MaterialCardView cardView, @NonNull TextView titleText, @NonNull ProgressBar progressBar, @NonNull ToolbarBinding itemInfo, @NonNull EditText inputField, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.relativeContainer = relativeContainer;
        this.frameContainer = frameContainer;
        this.constraintContainer = constraintContainer;
        this.cardView = cardView;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.itemInfo = itemInfo;
        this.inputField = inputField;
        this.recyclerView = recyclerView;
    }


    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }


    @NonNull
    public static ConnectionPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached anywhere and gets no layout params
        // from a container.
        return inflate(inflater, null, false);
    }


    @NonNull
    public static ConnectionPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view by hand lets the parent supply layout params
        // while attaching only when asked. When attachToParent is true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.layout_connection_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static ConnectionPanelBinding bind(@NonNull View rootView) {
        // i always holds the id of the lookup in progress, so when a null check fails and control
        // falls out of the nesting, the throw below names that view. For example, if
        // connectionCard is absent, relativeContainer and frameContainer were already found, i
        // equals R.id.connectionCard, and the message gives its resource name. The lookups after
        // it never run.
        int i = R.id.relativeContainer;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
        if (relativeLayout != null) {
            i = R.id.frameContainer;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
            if (frameLayout != null) {
                // The root itself becomes constraintContainer. A root of another type throws
                // ClassCastException here, after the first two lookups have already passed.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                i = R.id.connectionCard;
                MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, i);
                if (materialCardView != null) {
                    i = R.id.connectionTitle;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (textView != null) {
                        i = R.id.connectionProgress;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, i);
                        if (progressBar != null) {
                            i = R.id.itemInfo;
                            View view = ViewBindings.findChildViewById(rootView, i);
                            if (view != null) {
                                // The include is bound as soon as it is found, before the later
                                // lookups run, so ToolbarBinding.bind has already run even when a
                                // later view turns out to be missing.
                                ToolbarBinding bind = ToolbarBinding.bind(view);
                                i = R.id.connectionInput;
                                EditText editText = (EditText) ViewBindings.findChildViewById(rootView, i);
                                if (editText != null) {
                                    i = R.id.connectionRecycler;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
                                    if (recyclerView != null) {
                                        return new ConnectionPanelBinding((ConstraintLayout) rootView, relativeLayout, frameLayout, constraintLayout, materialCardView, textView, progressBar, bind, editText, recyclerView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. It reports a single id, the first missing
        // one in lookup order, even if several views are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
