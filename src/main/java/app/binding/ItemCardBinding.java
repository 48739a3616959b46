/*
 * Binds the item card layout, R.layout.layout_item_card, to typed views. inflate builds the tree,
 * then bind finds the five children by id in order before the private constructor stores them with
 * the CardView root. An instance exists only when every lookup succeeded, so its fields are
 * non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import viewpassword.wifi.wifipasswordviewergenerate.R;

public final class ItemCardBinding {
    @NonNull
    public final LinearLayout linearContainer;
    /**
     * Filled from R.id.itemImage, while confirmButton is filled from R.id.itemImage2. Swapping
     * those two ids in the layout swaps the two buttons.
     */
    @NonNull
    public final ImageView cancelButton;
    @NonNull
    public final ImageView confirmButton;
    @NonNull
    private final CardView rootView;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    private ItemCardBinding(@NonNull CardView rootView, @NonNull LinearLayout linearContainer, @NonNull ImageView cancelButton, @NonNull ImageView confirmButton, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.linearContainer = linearContainer;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }


    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }


    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the card is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }


    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. When attachToParent is true, parent must be
        // non-null for the addView below.
        View root = inflater.inflate(R.layout.layout_item_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static ItemCardBinding bind(@NonNull View rootView) {
        // The ids differ from the field names: itemLinear fills linearContainer, itemTitle fills
        // titleText and itemSubtitle fills subtitleText. i always names the lookup in progress for
        // the message below.
        int i = R.id.itemLinear;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
        if (linearLayout != null) {
            i = R.id.itemImage;
            ImageView cancelButton = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (cancelButton != null) {
                i = R.id.itemImage2;
                ImageView confirmButton = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (confirmButton != null) {
                    i = R.id.itemTitle;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (textView != null) {
                        i = R.id.itemSubtitle;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (textView2 != null) {
                            // The root is cast to CardView only after all lookups, so a wrong root
                            // type surfaces as ClassCastException, not as a missing view.
                            return new ItemCardBinding((CardView) rootView, linearLayout, cancelButton, confirmButton, textView, textView2);
                        }
                    }
                }
            }
        }
        // Names only the first id whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
