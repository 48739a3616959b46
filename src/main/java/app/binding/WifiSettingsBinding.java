/*
 * Gives typed access to the views of the wifi_settings layout: a header of action icons, an ad
 * container, three cards, SSID and password fields, a title, an actions row and an included
 * toolbar. inflate builds the tree, adds it to a parent only on request, and passes the root to
 * bind. bind walks twenty lookups in a fixed order; the first that comes back null ends the chain
 * with a NullPointerException naming that id. When all succeed it builds the binding, wrapping the
 * toolbar as a ToolbarBinding and reusing the root as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;
import viewpassword.wifi.wifipasswordviewergenerate.R;

public final class WifiSettingsBinding {
    public final FrameLayout adContainer;

    @NonNull
    public final LinearLayout actionsLayout;
    public final ImageView backImage;
    public final ImageView copyIcon;

    @NonNull
    public final MaterialCardView firstCard;
    public final ImageView lockIcon;
    public final ImageView ridIcon;

    @NonNull
    private final ConstraintLayout rootView;
    public final ImageView shareIcon;

    @NonNull
    public final EditText ssidInput;

    @NonNull
    public final MaterialCardView thirdCard;
    public final ImageView wifiIcon;

    @NonNull
    public final TextView titleText;
    public final ImageView signalIcon;

    /**
     * The same object as rootView, since bind passes the root for both.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MaterialCardView secondCard;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final EditText passwordInput;
    public final ImageView deleteIcon;
    public final ImageView editIcon;
    public final ImageView refreshIcon;
    public final ImageView moreIcon;

    /**
     * Wraps the included_info view as a ToolbarBinding rather than holding the plain View.
     */
    @NonNull
    public final ToolbarBinding includedInfo;

    /**
     * All twenty-two arguments are positional; the ten ImageViews, three cards and two EditTexts
     * can be swapped without a compile error, so the argument order at the call in bind must keep
     * matching this list.
     */
    private WifiSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout headerLayout, @NonNull ImageView backImage, @NonNull ImageView wifiIcon, @NonNull ImageView signalIcon, @NonNull ImageView lockIcon, @NonNull ImageView copyIcon, @NonNull ImageView shareIcon, @NonNull FrameLayout adContainer, @NonNull ImageView deleteIcon, @NonNull ImageView editIcon, @NonNull ImageView refreshIcon, @NonNull ImageView moreIcon, @NonNull ConstraintLayout contentLayout, @NonNull MaterialCardView firstCard, @NonNull MaterialCardView secondCard, @NonNull MaterialCardView thirdCard, @NonNull EditText ssidInput, @NonNull EditText passwordInput, @NonNull TextView titleText, @NonNull LinearLayout actionsLayout, @NonNull ToolbarBinding includedInfo) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.backImage = backImage;
        this.wifiIcon = wifiIcon;
        this.signalIcon = signalIcon;
        this.lockIcon = lockIcon;
        this.copyIcon = copyIcon;
        this.shareIcon = shareIcon;
        this.adContainer = adContainer;
        this.deleteIcon = deleteIcon;
        this.editIcon = editIcon;
        this.refreshIcon = refreshIcon;
        this.moreIcon = moreIcon;
        this.contentLayout = contentLayout;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.ssidInput = ssidInput;
        this.passwordInput = passwordInput;
        this.titleText = titleText;
        this.actionsLayout = actionsLayout;
        this.includedInfo = includedInfo;
        this.ridIcon = null;
    }

    @NonNull
    public static WifiSettingsBinding bind(@NonNull View rootView) {
        // Each of the twenty lookups first stores its id, so the throw below names the first
        // missing view; with everything through more_icon found but no first_card, the message
        // names first_card.
        int id = R.id.header_layout;
        RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
            id = R.id.back_image;
            // A view that has the id but another type makes the cast throw ClassCastException
            // instead of reaching the missing-view message; this applies to every lookup in this
            // method.
            ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backImage != null) {
                id = R.id.wifi_icon;
                ImageView wifiIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (wifiIcon != null) {
                    id = R.id.signal_icon;
                    ImageView signalIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (signalIcon != null) {
                        id = R.id.lock_icon;
                        ImageView lockIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (lockIcon != null) {
                            id = R.id.copy_icon;
                            ImageView copyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (copyIcon != null) {
                                id = R.id.share_icon;
                                ImageView shareIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (shareIcon != null) {
                                    // ad_container is checked between share_icon and delete_icon,
                                    // so a layout lacking both ad_container and delete_icon
                                    // reports ad_container.
                                    id = R.id.ad_container;
                                    FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (adContainer != null) {
                                        id = R.id.delete_icon;
                                        ImageView deleteIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (deleteIcon != null) {
                                            id = R.id.edit_icon;
                                            ImageView editIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (editIcon != null) {
                                                id = R.id.refresh_icon;
                                                ImageView refreshIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (refreshIcon != null) {
                                                    id = R.id.more_icon;
                                                    ImageView moreIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (moreIcon != null) {
                                                        // The root is cast here, after twelve successful
                                                        // lookups and before the card checks; a
                                                        // non-ConstraintLayout root throws
                                                        // ClassCastException at this step even if later
                                                        // views are missing.
                                                        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                                                        id = R.id.first_card;
                                                        MaterialCardView firstCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                                                        if (firstCard != null) {
                                                            id = R.id.second_card;
                                                            MaterialCardView secondCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                                                            if (secondCard != null) {
                                                                id = R.id.third_card;
                                                                MaterialCardView thirdCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
                                                                if (thirdCard != null) {
                                                                    id = R.id.ssid_input;
                                                                    // The SSID and password fields are fetched as
                                                                    // EditText, so a layout that puts either id on a
                                                                    // plain TextView fails here with ClassCastException.
                                                                    EditText ssidInput = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                                    if (ssidInput != null) {
                                                                        id = R.id.password_input;
                                                                        EditText passwordInput = (EditText) ViewBindings.findChildViewById(rootView, id);
                                                                        if (passwordInput != null) {
                                                                            id = R.id.title_text;
                                                                            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (titleText != null) {
                                                                                id = R.id.actions_layout;
                                                                                LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                if (actionsLayout != null) {
                                                                                    // included_info is checked last; if only it is
                                                                                    // missing, the message names included_info.
                                                                                    id = R.id.included_info;
                                                                                    View includedView = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (includedView != null) {
                                                                                        // The toolbar is stored as a ToolbarBinding, so its
                                                                                        // children are reached through includedInfo.
                                                                                        ToolbarBinding includedInfo = ToolbarBinding.bind(includedView);
                                                                                        // The root is passed twice, once as rootView and
                                                                                        // once as contentLayout, and the remaining arguments
                                                                                        // follow the constructor's order.
                                                                                        return new WifiSettingsBinding((ConstraintLayout) rootView, headerLayout, backImage, wifiIcon, signalIcon, lockIcon, copyIcon, shareIcon, adContainer, deleteIcon, editIcon, refreshIcon, moreIcon, contentLayout, firstCard, secondCard, thirdCard, ssidInput, passwordInput, titleText, actionsLayout, includedInfo);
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
        // Reached only when a lookup returned null; id then holds the last id assigned, which is
        // the missing view, and getResourceName expands it into its resource name.
        String strResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(strResourceName));
    }

    @NonNull
    public static WifiSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attachment, the caller must add getRootView() to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WifiSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the root out of the parent while a non-null parent still
        // supplies its layout params; adding happens below and only when asked.
        View rootView = inflater.inflate(R.layout.wifi_settings, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Returns the root ConstraintLayout, the view a caller sets as content or adds to a container.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}
