/*
 * Binds the web_view_page layout, whose ConstraintLayout root holds an included toolbar and a
 * WebView. inflate builds the tree, optionally attaches it to a parent, then calls bind. bind
 * checks included_info and then web_view, and throws a NullPointerException naming whichever is
 * missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import viewpassword.wifi.wifipasswordviewergenerate.R;

public final class WebViewBinding {
    public final ToolbarBinding includedInfo;

    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView webView;

    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    private WebViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootContainer, @NonNull ToolbarBinding includedInfo, @NonNull WebView webView) {
        this.rootView = rootView;
        this.rootContainer = rootContainer;
        this.includedInfo = includedInfo;
        this.webView = webView;
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root of another type fails with
        // ClassCastException ahead of any missing-view check.
        ConstraintLayout rootContainer = (ConstraintLayout) rootView;
        int id = R.id.included_info;
        View rootView2 = ViewBindings.findChildViewById(rootView, id);
        if (rootView2 != null) {
            ToolbarBinding includedInfo = ToolbarBinding.bind(rootView2);
            int id2 = R.id.web_view;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id2);
            if (webView != null) {
                // The root is passed for both rootView and rootContainer, so the two fields refer
                // to one object.
                return new WebViewBinding(rootContainer, rootContainer, includedInfo, webView);
            }
            // Copies web_view's id into id, so when only the WebView is absent the message below
            // names web_view, not included_info.
            id = id2;
        }
        String strResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(strResourceName));
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.web_view_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
