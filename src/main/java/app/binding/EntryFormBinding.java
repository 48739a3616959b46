/*
 * Maps the entry form layout, R.layout.layout_entry_form, to typed views. inflate builds the tree
 * and hands the root to bind, which finds six children by id in a fixed order and passes them to
 * the private constructor. The root must be a CardView and every child must exist, or bind throws
 * before any instance is created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import viewpassword.wifi.wifipasswordviewergenerate.R;

public final class EntryFormBinding {
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;
    @NonNull
    private final CardView rootView;
    @NonNull
    public final EditText secondInput;
    @NonNull
    public final EditText thirdInput;

    private EntryFormBinding(@NonNull CardView rootView, @NonNull ImageView icon, @NonNull TextView label, @NonNull ImageView actionIcon, @NonNull EditText inputField, @NonNull EditText secondInput, @NonNull EditText thirdInput) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
        this.actionIcon = actionIcon;
        this.inputField = inputField;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
    }


    /**
     * Returns the CardView root that inflate built or that was passed to bind.
     */
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }


    @NonNull
    public static EntryFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no container layout
        // params.
        return inflate(inflater, null, false);
    }


    @NonNull
    public static EntryFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout params; attaching happens below. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.layout_entry_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static EntryFormBinding bind(@NonNull View rootView) {
        // i holds the current id so the final throw names the first missing child. If only
        // secondInput is absent, icon through inputField pass, i becomes R.id.secondInput, and
        // thirdInput is never looked up.
        int i = R.id.icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            i = R.id.label;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView != null) {
                i = R.id.actionIcon;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (imageView2 != null) {
                    i = R.id.inputField;
                    EditText editText = (EditText) ViewBindings.findChildViewById(rootView, i);
                    if (editText != null) {
                        i = R.id.secondInput;
                        EditText editText2 = (EditText) ViewBindings.findChildViewById(rootView, i);
                        if (editText2 != null) {
                            i = R.id.thirdInput;
                            EditText editText3 = (EditText) ViewBindings.findChildViewById(rootView, i);
                            if (editText3 != null) {
                                // The cast to CardView comes last, so a root of another type that
                                // has all six children passes every lookup and then throws
                                // ClassCastException here.
                                return new EntryFormBinding((CardView) rootView, imageView, textView, imageView2, editText, editText2, editText3);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and it reports only that one id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
