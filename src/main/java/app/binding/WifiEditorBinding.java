/*
 * Typed holder for the wifi_page_editor layout. bind looks up, in a fixed order and beneath a
 * ConstraintLayout root, the header, three icons, the button bar, five EditText inputs, a frame,
 * the list, the footer, two cards, the title and the toolbar. It throws a NullPointerException
 * naming the first id it cannot find, and wraps the toolbar view in its own ToolbarBinding. Both
 * inflate overloads create the layout, optionally attach it to a parent and return through bind,
 * so an instance exists only when every lookup succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;
import viewpassword.wifi.wifipasswordviewergenerate.R;

public final class WifiEditorBinding {
    /**
     * Same root object as contentLayout; getRoot returns it.
     */
    private final ConstraintLayout rootView;

    /**
     * Bound to R.id.button_layout.
     */
    public final LinearLayout buttonBar;

    public final MaterialCardView bottomCard;

    /**
     * Bound to R.id.footer_layout.
     */
    public final LinearLayout footer;

    /**
     * Bound to R.id.emptyFrame.
     */
    public final FrameLayout frame;

    public final LinearLayout headerLayout;

    /**
     * Not looked up by id; bind passes the root itself, so this equals rootView.
     */
    public final ConstraintLayout contentLayout;

    public final ImageView lockIcon;

    /**
     * Bound to R.id.share_icon.
     */
    public final ImageView shareIcon;

    public final ImageView wifiIcon;

    /**
     * The RecyclerView whose id is R.id.editor_list.
     */
    public final RecyclerView list;

    public final EditText keyInput;

    public final EditText nameInput;

    public final EditText noteInput;

    public final EditText passwordInput;

    /**
     * Bound to R.id.inputSsid; the matching constructor parameter is named ssid.
     */
    public final EditText ssidInput;

    public final MaterialCardView topCard;

    public final TextView titleText;

    public final ToolbarBinding toolbar;

    /**
     * Private; only bind calls it, after every argument has been checked for null, passing the
     * root both as rootView and as constraintLayout.
     */
    private WifiEditorBinding(
            ConstraintLayout rootView,
            LinearLayout buttonBar,
            MaterialCardView bottomCard,
            LinearLayout footer,
            FrameLayout frame,
            LinearLayout headerLayout,
            ConstraintLayout constraintLayout,
            ImageView lockIcon,
            ImageView shareIcon,
            ImageView wifiIcon,
            RecyclerView list,
            EditText keyInput,
            EditText nameInput,
            EditText noteInput,
            EditText passwordInput,
            EditText ssid,
            MaterialCardView topCard,
            TextView titleText,
            ToolbarBinding toolbar
    ) {
        this.rootView = rootView;
        this.buttonBar = buttonBar;
        this.bottomCard = bottomCard;
        this.footer = footer;
        this.frame = frame;
        this.headerLayout = headerLayout;
        this.contentLayout = constraintLayout;
        this.lockIcon = lockIcon;
        this.shareIcon = shareIcon;
        this.wifiIcon = wifiIcon;
        this.list = list;
        this.keyInput = keyInput;
        this.nameInput = nameInput;
        this.noteInput = noteInput;
        this.passwordInput = passwordInput;
        this.ssidInput = ssid;
        this.topCard = topCard;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The nested ifs follow the lookup order, and i is set before each lookup, so a null result
     * drops to the throw with i naming that view. For example, if every view except the note input
     * exists, checking stops at R.id.inputNote and the message ends with its full resource name,
     * while later views such as the cards are never looked up.
     */
    public static WifiEditorBinding bind(View view) {
        int i = R.id.header;
        LinearLayout headerLayout = ViewBindings.findChildViewById(view, i);
        if (headerLayout != null) {
            i = R.id.lock_icon;
            ImageView lockIcon = ViewBindings.findChildViewById(view, i);
            if (lockIcon != null) {
                i = R.id.wifi_icon;
                ImageView wifiIcon = ViewBindings.findChildViewById(view, i);
                if (wifiIcon != null) {
                    i = R.id.share_icon;
                    ImageView shareIcon = ViewBindings.findChildViewById(view, i);
                    if (shareIcon != null) {
                        i = R.id.button_layout;
                        LinearLayout buttonBar = ViewBindings.findChildViewById(view, i);
                        if (buttonBar != null) {
                            i = R.id.inputKey;
                            EditText keyInput = ViewBindings.findChildViewById(view, i);
                            if (keyInput != null) {
                                i = R.id.inputName;
                                EditText nameInput = ViewBindings.findChildViewById(view, i);
                                if (nameInput != null) {
                                    i = R.id.inputNote;
                                    EditText noteInput = ViewBindings.findChildViewById(view, i);
                                    if (noteInput != null) {
                                        i = R.id.inputPassword;
                                        EditText passwordInput = ViewBindings.findChildViewById(view, i);
                                        if (passwordInput != null) {
                                            i = R.id.inputSsid;
                                            EditText ssid = ViewBindings.findChildViewById(view, i);
                                            if (ssid != null) {
                                                i = R.id.emptyFrame;
                                                FrameLayout frame = ViewBindings.findChildViewById(view, i);
                                                if (frame != null) {
                                                    i = R.id.editor_list;
                                                    RecyclerView list = ViewBindings.findChildViewById(view, i);
                                                    if (list != null) {
                                                        i = R.id.footer_layout;
                                                        LinearLayout footer = ViewBindings.findChildViewById(view, i);
                                                        if (footer != null) {
                                                            // The root cast comes after thirteen lookups, so a
                                                            // root that is not a ConstraintLayout throws
                                                            // ClassCastException only when those views are all
                                                            // present, and before the cards, title and toolbar
                                                            // are checked.
                                                            ConstraintLayout l = (ConstraintLayout) view;
                                                            i = R.id.bottom_card;
                                                            MaterialCardView bottomCard = ViewBindings.findChildViewById(view, i);
                                                            if (bottomCard != null) {
                                                                i = R.id.top_card;
                                                                MaterialCardView topCard = ViewBindings.findChildViewById(view, i);
                                                                if (topCard != null) {
                                                                    i = R.id.title_text;
                                                                    TextView titleText = ViewBindings.findChildViewById(view, i);
                                                                    if (titleText != null) {
                                                                        i = R.id.toolbar;
                                                                        // Fetched as a plain View because only the
                                                                        // ToolbarBinding built from it is kept.
                                                                        View view2 = ViewBindings.findChildViewById(view, i);
                                                                        if (view2 != null) {
                                                                            ToolbarBinding toolbar = ToolbarBinding.bind(view2);
                                                                            // Argument order follows the constructor, not the
                                                                            // lookup order; l fills both the first and the
                                                                            // seventh slots.
                                                                            return new WifiEditorBinding(
                                                                                    l,
                                                                                    buttonBar,
                                                                                    bottomCard,
                                                                                    footer,
                                                                                    frame,
                                                                                    headerLayout,
                                                                                    l,
                                                                                    lockIcon,
                                                                                    shareIcon,
                                                                                    wifiIcon,
                                                                                    list,
                                                                                    keyInput,
                                                                                    nameInput,
                                                                                    noteInput,
                                                                                    passwordInput,
                                                                                    ssid,
                                                                                    topCard,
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
            }
        }
        // Reached only when a lookup returned null; i still holds that lookup's id.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent, so the root stays detached.
     */
    public static WifiEditorBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attach is always false at inflate time; when z is true the root is added to viewGroup
     * afterwards, and viewGroup must then be non-null.
     */
    public static WifiEditorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View format = layoutInflater.inflate(R.layout.wifi_page_editor, viewGroup, false);
        if (z) {
            viewGroup.addView(format);
        }
        return bind(format);
    }
}
