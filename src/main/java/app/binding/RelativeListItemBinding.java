/*
 * Typed holder for the relative_list_item_page layout. bind resolves header, frame, list_item,
 * footer and toolbar beneath a ConstraintLayout root, and stops with a NullPointerException naming
 * the first missing id. It nests a ToolbarBinding built from the toolbar view. Both inflate
 * overloads end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import viewpassword.wifi.wifipasswordviewergenerate.R;

public final class RelativeListItemBinding {
    /**
     * Same object as container; getRoot returns it.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout container;

    public final LinearLayout footer;

    public final FrameLayout frame;

    /**
     * The RelativeLayout whose id is R.id.header.
     */
    public final RelativeLayout listLayout;

    /**
     * The RecyclerView whose id is R.id.list_item.
     */
    public final RecyclerView list;

    public final ToolbarBinding toolbar;

    private RelativeListItemBinding(
            ConstraintLayout rootView,
            RelativeLayout listLayout,
            FrameLayout frame,
            RecyclerView list,
            ConstraintLayout container,
            LinearLayout footer,
            ToolbarBinding toolbar
    ) {
        this.rootView = rootView;
        this.container = container;
        this.footer = footer;
        this.frame = frame;
        this.listLayout = listLayout;
        this.list = list;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each branch sets i before its lookup, so when a lookup returns null control skips to the
     * throw with i still naming that view; for example, a missing footer yields a message with the
     * footer id's resource name.
     */
    public static RelativeListItemBinding bind(View view) {
        int i = R.id.header;
        RelativeLayout listLayout = ViewBindings.findChildViewById(view, i);
        if (listLayout != null) {
            i = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(view, i);
            if (frame != null) {
                i = R.id.list_item;
                RecyclerView list = ViewBindings.findChildViewById(view, i);
                if (list != null) {
                    // The root must be a ConstraintLayout; this cast can fail only after header,
                    // frame and list_item have been found.
                    ConstraintLayout l = (ConstraintLayout) view;
                    i = R.id.footer;
                    LinearLayout footer = ViewBindings.findChildViewById(view, i);
                    if (footer != null) {
                        i = R.id.toolbar;
                        View view2 = ViewBindings.findChildViewById(view, i);
                        if (view2 != null) {
                            ToolbarBinding toolbar = ToolbarBinding.bind(view2);
                            return new RelativeListItemBinding(
                                    l,
                                    listLayout,
                                    frame,
                                    list,
                                    l,
                                    footer,
                                    toolbar
                            );
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Equivalent to inflating with no parent and no attach.
     */
    public static RelativeListItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates detached and then attaches manually when z is true, so a true z needs a
     * non-null viewGroup.
     */
    public static RelativeListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View format = layoutInflater.inflate(R.layout.relative_list_item_page, viewGroup, false);
        if (z) {
            viewGroup.addView(format);
        }
        return bind(format);
    }
}
