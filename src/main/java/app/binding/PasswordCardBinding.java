/*
 * Typed holder for the views of the password_card layout. bind resolves each child by id, in a
 * fixed order, beneath a ConstraintLayout root, and stops at the first missing one with a
 * NullPointerException naming that id. It builds a nested ToolbarBinding from the toolbar child.
 * The inflate overloads create the layout, optionally add it to a parent and always return through
 * bind, so every public field is non-null once an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;
import viewpassword.wifi.wifipasswordviewergenerate.R;

public final class PasswordCardBinding {
    /**
     * Returned by getRoot and also stored as container; both refer to the same ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final LinearLayout buttonBar;

    public final MaterialCardView card;

    public final ConstraintLayout container;

    /**
     * Bound to the view whose id is R.id.bottom_layout.
     */
    public final LinearLayout footer;

    /**
     * Bound to R.id.emptyFrame, a different view from frame.
     */
    public final FrameLayout emptyFrame;

    /**
     * Bound to the view whose id is R.id.search_frame.
     */
    public final FrameLayout frame;

    public final LinearLayout header;

    public final ImageView iconView;

    /**
     * Bound to the view whose id is R.id.share_icon.
     */
    public final ImageView signalIcon;

    public final ImageView wifiIcon;

    public final RecyclerView list;

    public final EditText searchInput;

    public final ProgressBar progress;

    public final TextView subtitleText;

    public final TextView titleText;

    public final ToolbarBinding toolbar;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private PasswordCardBinding(
            ConstraintLayout rootView,
            LinearLayout buttonBar,
            MaterialCardView card,
            ConstraintLayout container,
            LinearLayout footer,
            FrameLayout emptyFrame,
            FrameLayout frame,
            LinearLayout header,
            ImageView iconView,
            ImageView signalIcon,
            ImageView wifiIcon,
            RecyclerView list,
            EditText searchInput,
            ProgressBar progress,
            TextView subtitleText,
            TextView titleText,
            ToolbarBinding toolbar
    ) {
        this.rootView = rootView;
        this.buttonBar = buttonBar;
        this.card = card;
        this.container = container;
        this.footer = footer;
        this.emptyFrame = emptyFrame;
        this.frame = frame;
        this.header = header;
        this.iconView = iconView;
        this.signalIcon = signalIcon;
        this.wifiIcon = wifiIcon;
        this.list = list;
        this.searchInput = searchInput;
        this.progress = progress;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup first stores its id in i, so a null result leaves i naming that view and control
     * falls through every enclosing if to the throw. For example, a layout that has every view
     * except progress ends with a message carrying the full resource name of R.id.progress.
     * Earlier ids are checked first, so only the first missing view is ever reported.
     */
    public static PasswordCardBinding bind(View view) {
        int i = R.id.header;
        LinearLayout header = ViewBindings.findChildViewById(view, i);
        if (header != null) {
            i = R.id.icon_view;
            ImageView iconView = ViewBindings.findChildViewById(view, i);
            if (iconView != null) {
                i = R.id.wifi_icon;
                ImageView wifiIcon = ViewBindings.findChildViewById(view, i);
                if (wifiIcon != null) {
                    i = R.id.buttonBar;
                    LinearLayout buttonBar = ViewBindings.findChildViewById(view, i);
                    if (buttonBar != null) {
                        i = R.id.share_icon;
                        ImageView signalIcon = ViewBindings.findChildViewById(view, i);
                        if (signalIcon != null) {
                            i = R.id.search_frame;
                            FrameLayout frame = ViewBindings.findChildViewById(view, i);
                            if (frame != null) {
                                i = R.id.inputSearch;
                                EditText searchInput = ViewBindings.findChildViewById(view, i);
                                if (searchInput != null) {
                                    i = R.id.emptyFrame;
                                    FrameLayout emptyFrame = ViewBindings.findChildViewById(view, i);
                                    if (emptyFrame != null) {
                                        i = R.id.password_list;
                                        RecyclerView list = ViewBindings.findChildViewById(view, i);
                                        if (list != null) {
                                            // The root is cast only after nine lookups have
                                            // succeeded, so a root of another type raises
                                            // ClassCastException instead of the missing-view
                                            // error, and only when those earlier views exist.
                                            ConstraintLayout l = (ConstraintLayout) view;
                                            i = R.id.card;
                                            MaterialCardView card = ViewBindings.findChildViewById(view, i);
                                            if (card != null) {
                                                i = R.id.progress;
                                                ProgressBar progress = ViewBindings.findChildViewById(view, i);
                                                if (progress != null) {
                                                    i = R.id.title_text;
                                                    TextView titleText = ViewBindings.findChildViewById(view, i);
                                                    if (titleText != null) {
                                                        i = R.id.subtitle_text;
                                                        TextView subtitleText = ViewBindings.findChildViewById(view, i);
                                                        if (subtitleText != null) {
                                                            i = R.id.bottom_layout;
                                                            LinearLayout footer = ViewBindings.findChildViewById(view, i);
                                                            if (footer != null) {
                                                                i = R.id.toolbar;
                                                                // Fetched as a plain View because only the
                                                                // ToolbarBinding built from its subtree is kept.
                                                                View view2 = ViewBindings.findChildViewById(view, i);
                                                                if (view2 != null) {
                                                                    ToolbarBinding toolbar = ToolbarBinding.bind(view2);
                                                                    // l appears twice because rootView and container
                                                                    // both take the root.
                                                                    return new PasswordCardBinding(
                                                                            l,
                                                                            buttonBar,
                                                                            card,
                                                                            l,
                                                                            footer,
                                                                            emptyFrame,
                                                                            frame,
                                                                            header,
                                                                            iconView,
                                                                            signalIcon,
                                                                            wifiIcon,
                                                                            list,
                                                                            searchInput,
                                                                            progress,
                                                                            subtitleText,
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; i still holds that lookup's id.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Passes a null parent and no attach, so the returned root is detached and inflated without
     * parent layout parameters.
     */
    public static PasswordCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attach false, so the parent, when given, only supplies layout parameters; with
     * z true the root is then added through viewGroup.addView, so z true needs a non-null
     * viewGroup.
     */
    public static PasswordCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View format = layoutInflater.inflate(R.layout.password_card, viewGroup, false);
        if (z) {
            viewGroup.addView(format);
        }
        return bind(format);
    }
}
