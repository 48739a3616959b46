/*
 * Typed holder for the relative_list_page layout. bind finds the header, frame, list, footer and
 * toolbar children of a ConstraintLayout root in that order, and throws a NullPointerException
 * naming the first id it cannot find. It wraps the toolbar view in a ToolbarBinding. The inflate
 * overloads create the layout and hand it to bind.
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

public final class RelativeListBinding {
    /**
     * Same object as container.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout container;

    public final LinearLayout footer;

    public final FrameLayout frame;

    /**
     * Holds the RelativeLayout found under R.id.header.
     */
    public final RelativeLayout listLayout;

    public final RecyclerView list;

    public final ToolbarBinding toolbar;

    /**
     * Parameter order differs from field order; rootView and container both receive the same root
     * object from bind.
     */
    private RelativeListBinding(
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
     * i tracks the id being looked up. If, say, R.id.list is absent, the remaining nested ifs are
     * skipped and the message carries the resource name of list, not that of an earlier view.
     */
    public static RelativeListBinding bind(View view) {
        int i = R.id.header;
        RelativeLayout listLayout = ViewBindings.findChildViewById(view, i);
        if (listLayout != null) {
            i = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(view, i);
            if (frame != null) {
                i = R.id.list;
                RecyclerView list = ViewBindings.findChildViewById(view, i);
                if (list != null) {
                    // Cast after three lookups succeed; a root of another type throws
                    // ClassCastException at this point.
                    ConstraintLayout l = (ConstraintLayout) view;
                    i = R.id.footer;
                    LinearLayout footer = ViewBindings.findChildViewById(view, i);
                    if (footer != null) {
                        i = R.id.toolbar;
                        View view2 = ViewBindings.findChildViewById(view, i);
                        if (view2 != null) {
                            ToolbarBinding toolbar = ToolbarBinding.bind(view2);
                            return new RelativeListBinding(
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

    public static RelativeListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent only shapes layout parameters because attach is always false; z true adds the
     * inflated root to viewGroup, which then must not be null.
     */
    public static RelativeListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View format = layoutInflater.inflate(R.layout.relative_list_page, viewGroup, false);
        if (z) {
            viewGroup.addView(format);
        }
        return bind(format);
    }
}
