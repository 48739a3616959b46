/*
 * Runs an IPv4 subnet calculator screen. Four octet fields and a prefix-length field are read,
 * range-checked and handed to Ipv4Subnet, whose eight derived values fill a list shown through
 * WifiPasswordAdapter. That list, together with the raw field texts kept in fields, feeds copying
 * to the clipboard, sharing as text and saving a row through WifiDatabase, so each of those
 * actions reads whatever the last calculation left behind. onCreate builds the binding, adapter,
 * error dialog and listeners before any button can fire. When a network is available, a native ad
 * is loaded into the header, and a layout listener hides the header (and, after a calculation, the
 * result card) while the soft keyboard is open.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.adapters.WifiPasswordAdapter;

import app.binding.ImageTextCardBinding;
import app.binding.WifiEditorBinding;

import app.wifi.Ipv4Subnet;
import app.wifi.TransitionUtils;
import app.wifi.WifiDatabase;
import app.wifi.WifiUtils;

import app.ads.AdsInitializer;

import app.model.WifiInfoItem;

import java.util.ArrayList;
import java.util.Objects;

import viewpassword.wifi.wifipasswordviewergenerate.R;

public class ScreenIpCalculator extends AppCompatActivity {
    /**
     * Trimmed texts from the last calculate call, in field order; they stay null until the first
     * press, and share, copy and save join them into the address string.
     */
    String octet1, octet2, octet3, octet4, cidr;
    /**
     * Raw list of WifiInfoItem rows; onCreate gives the adapter an empty one, and each successful
     * calculate replaces it with eight rows in a fixed order that saveResult reads by index 0 to
     * 7.
     */
    ArrayList resultItems;
    WifiPasswordAdapter resultAdapter;
    LinearLayoutManager layoutManager;
    Dialog errorDialog;
    ImageTextCardBinding errorDialogBinding;
    WifiDatabase historyStore;
    WifiEditorBinding binding;
    /**
     * Set only after a successful calculation, so updateAdVisibility never brings the result card
     * back before there is something in it.
     */
    boolean calculated = false;

    /**
     * Enabled from creation, so both system back and onBackClicked end here: the screen finishes
     * and the fade transition is applied to it.
     */
    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            finish();
            TransitionUtils.applyFadeTransition(ScreenIpCalculator.this);
        }
    };

    /**
     * The ad currently attached to the header, or null; showNativeAd and onDestroy destroy it when
     * it is replaced or the screen goes away.
     */
    private NativeAd nativeAd;

    /**
     * Builds the error dialog once and reuses it for every bad input: 320 dp wide in both the
     * content params and the window, with a transparent window background and a near-opaque dim
     * behind it.
     */
    private void setupErrorDialog() {
        errorDialogBinding = ImageTextCardBinding.inflate(getLayoutInflater());
        errorDialog = new Dialog(this);
        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps leave it open; the icon listener set
        // below is the way to close it.
        errorDialog.setCancelable(false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) WifiUtils.dpToPx(this, 320), LinearLayout.LayoutParams.WRAP_CONTENT);
        errorDialog.setContentView(errorDialogBinding.getRoot(), layoutParams);
        errorDialog.getWindow().setLayout((int) WifiUtils.dpToPx(this, 320), LinearLayout.LayoutParams.WRAP_CONTENT);
        errorDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        errorDialog.getWindow().setDimAmount(0.98f);
        errorDialogBinding.icon.setOnClickListener(this::dismissErrorDialog);
    }

    private void dismissErrorDialog(View view) {
        errorDialog.dismiss();
    }


    /**
     * Receives each ad the loader delivers, inflates a fresh nativeAdLayout for it, fills it and
     * replaces whatever the container held.
     */
    private void showNativeAd(NativeAd nativeAd) {
        // An ad that arrives after the screen has started finishing, is destroyed or is being
        // recreated goes to destroy() and is never attached.
        if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
            nativeAd.destroy();
            return;
        }
        // The ad already on screen goes to destroy() before the new one takes its place, so the field
        // only ever holds the ad currently attached; onDestroy handles that last one.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }

        this.nativeAd = nativeAd;
        FrameLayout adFrame = findViewById(R.id.nativeAdContainer);
        NativeAdView nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.nativeAdLayout, null);
        populateAdView(nativeAd, nativeAdView);
        adFrame.removeAllViews();
        adFrame.addView(nativeAdView);
    }

    /**
     * Estimates the soft keyboard height as screenHeight minus rect.bottom, the part of the root
     * view below the visible frame. With a 2000 px root and rect.bottom 1200, 800 exceeds 300
     * (15%), so the header is hidden, and the result card too after a calculation; with
     * rect.bottom 1950, the 50 px gap counts as closed.
     */
    private void updateAdVisibility() {
        Rect rect = new Rect();
        binding.getRoot().getWindowVisibleDisplayFrame(rect);
        int screenHeight = binding.getRoot().getRootView().getHeight();
        int keypadHeight = screenHeight - rect.bottom;

        // The soft keyboard is treated as open when it covers more than 15% of the screen
        if (keypadHeight > screenHeight * 0.15) {
            binding.headerLayout.setVisibility(View.GONE);
            if (calculated) {
                binding.bottomCard.setVisibility(View.GONE);
            }
        } else {
            // When the keyboard closes, the header returns only if there is still a network
            // connection, matching the check onCreate made before loading the ad.
            if (WifiUtils.isWifiOrMobileConnected(this)) {
                binding.headerLayout.setVisibility(View.VISIBLE);
            } else binding.headerLayout.setVisibility(View.GONE);

            if (calculated) {
                binding.bottomCard.setVisibility(View.VISIBLE);
            }
        }
    }


    private void onBackClicked(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }


    /**
     * Hides the previous result's card, button bar and share button first, so incomplete or
     * invalid input never leaves an old result showing.
     */
    private void calculate(View view) {
        calculated = false;
        binding.bottomCard.setVisibility(View.GONE);
        binding.buttonBar.setVisibility(View.GONE);
        binding.toolbar.shareButton.setVisibility(View.GONE);
        // The field bound as passwordInput carries the first octet, nameInput the second, keyInput
        // the third, noteInput the fourth and ssidInput the prefix length.
        octet1 = Objects.requireNonNull(binding.passwordInput.getText()).toString().trim();
        octet2 = Objects.requireNonNull(binding.nameInput.getText()).toString().trim();
        octet3 = Objects.requireNonNull(binding.keyInput.getText()).toString().trim();
        octet4 = Objects.requireNonNull(binding.noteInput.getText()).toString().trim();
        cidr = Objects.requireNonNull(binding.ssidInput.getText()).toString().trim();
        // Blank fields are checked after trimming, so a field holding only spaces is refused with
        // a toast and nothing else changes.
        if (octet1.isEmpty() || octet2.isEmpty() || octet3.isEmpty() || octet4.isEmpty() || cidr.isEmpty()) {
            WifiUtils.showToast(this, "Please fill all the values", Toast.LENGTH_SHORT, 2);
        } else {

            WifiUtils.hideKeyboard(this, binding.getRoot());
            int first, second, third, fourth, cidrLength;
            try {
                first = Integer.parseInt(octet1);
                second = Integer.parseInt(octet2);
                third = Integer.parseInt(octet3);
                fourth = Integer.parseInt(octet4);
                cidrLength = Integer.parseInt(cidr);
            } catch (NumberFormatException e) {
                // A number too long for an int is out of range too, so it gets the same error.
                first = second = third = fourth = cidrLength = -1;
            }
            // Each octet must be 0 to 255 and the prefix 0 to 32, both ends included; for example
            // an octet of 300 or a prefix of 33 opens the error dialog, while 10, 0, 0, 1 with 8
            // passes.
            if (first < 0 || first > 255 || second < 0 || second > 255 || third < 0 || third > 255 || fourth < 0 || fourth > 255 || cidrLength < 0 || cidrLength > 32) {
                errorDialogBinding.label.setText("IP values must be under 255 and CIDR(mask) value must be under 32.");
                errorDialog.show();
            } else {

                // The eight rows are added in a fixed order, Network through Wildcard, which
                // saveResult relies on when it passes them by position.
                Ipv4Subnet ipInfo = new Ipv4Subnet(first, second, third, fourth, cidrLength);
                resultItems = new ArrayList();
                resultItems.add(new WifiInfoItem("Network", ipInfo.getCidrNotation()));
                resultItems.add(new WifiInfoItem("IP Address (binary)", ipInfo.getBinaryAddress()));
                resultItems.add(new WifiInfoItem("Subnet Mask", ipInfo.getNetmask()));
                resultItems.add(new WifiInfoItem("First Host", ipInfo.getFirstHost()));
                resultItems.add(new WifiInfoItem("Last Host", ipInfo.getLastHost()));
                resultItems.add(new WifiInfoItem("Available Addresses", ipInfo.getHostCount()));
                resultItems.add(new WifiInfoItem("Broadcast", ipInfo.getBroadcastAddress()));
                resultItems.add(new WifiInfoItem("Wildcard", ipInfo.getWildcardMask()));

                // The fresh list reaches the adapter only through setItems, since the adapter was
                // constructed with the list made in onCreate.
                resultAdapter.setItems(resultItems);
                binding.bottomCard.setVisibility(View.VISIBLE);
                binding.buttonBar.setVisibility(View.VISIBLE);
                binding.toolbar.shareButton.setVisibility(View.VISIBLE);
                calculated = true;
            }
        }
    }


    /**
     * Opens the saved-calculation history screen and applies the exit transition to this activity.
     */
    private void openHistory(View view) {
        startActivity(new Intent(this, ScreenIpCalculatorHistory.class));
        TransitionUtils.applyExitTransition(this);
    }


    /**
     * The share button is made visible only after a successful calculation, and this check repeats
     * that condition using the stored texts and the list.
     */
    private void shareResult(View view) {
        if (octet1.isEmpty() || octet2.isEmpty() || octet3.isEmpty() || octet4.isEmpty() || cidr.isEmpty() || resultItems == null || resultItems.isEmpty()) {
            WifiUtils.showToast(this, "Unable to share", Toast.LENGTH_SHORT, 2);
        } else {

            StringBuilder builder = new StringBuilder();
            // Writes a header line such as "IPV4 Network Address : 192:168:1:10 | 24" from the
            // stored texts, then one "label = value" line per row.
            builder.append("IPV4 Network Address : " + octet1 + ":" + octet2 + ":" + octet3 + ":" + octet4 + " | " + cidr + "\n\n");
            for (WifiInfoItem item : (ArrayList<WifiInfoItem>) resultItems) {
                builder.append(item.getLabel());
                builder.append(" = ");
                builder.append(item.getValue());
                builder.append("\n");
            }
            String finalText = builder.toString() + "\n" + "I got this IP information using ";
            WifiUtils.shareText(ScreenIpCalculator.this, finalText);
        }
    }


    /**
     * Builds the same text as shareResult, without its closing sentence, and puts it on the
     * clipboard as plain text.
     */
    private void copyResult(View view) {
        StringBuilder builder = new StringBuilder();
        builder.append("IPV4 Network Address : " + octet1 + ":" + octet2 + ":" + octet3 + ":" + octet4 + " | " + cidr + "\n\n");
        for (WifiInfoItem item : (ArrayList<WifiInfoItem>) resultItems) {
            builder.append(item.getLabel());
            builder.append(" = ");
            builder.append(item.getValue());
            builder.append("\n");
        }
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copied text", builder.toString()));
        // Android 13 and later show their own confirmation when an app writes to the clipboard, so
        // the toast is shown only up to API 32.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            WifiUtils.showToast(ScreenIpCalculator.this, "IP calculation details copied", Toast.LENGTH_SHORT, 1);
        }
    }


    /**
     * Stores one history row. The key joins the texts, giving for example "192:168:1:10/24" for
     * 192, 168, 1, 10 and 24, followed by the eight result values in list order from Network to
     * Wildcard.
     */
    private void saveResult(View view) {
        if (resultItems == null || resultItems.isEmpty()) {
            WifiUtils.showToast(this, "Unable to save", Toast.LENGTH_SHORT, 2);
        } else {

            historyStore.saveIpCalc(octet1 + ":" + octet2 + ":" + octet3 + ":" + octet4 + "/" + cidr
                    , ((WifiInfoItem) resultItems.get(0)).getValue(), ((WifiInfoItem) resultItems.get(1)).getValue(), ((WifiInfoItem) resultItems.get(2)).getValue()
                    , ((WifiInfoItem) resultItems.get(3)).getValue(), ((WifiInfoItem) resultItems.get(4)).getValue(), ((WifiInfoItem) resultItems.get(5)).getValue()
                    , ((WifiInfoItem) resultItems.get(6)).getValue(), ((WifiInfoItem) resultItems.get(7)).getValue());
            WifiUtils.showToast(this, "Saved", Toast.LENGTH_SHORT, 1);
        }
    }

    /**
     * Registers each asset view with the NativeAdView before filling it. Assets the ad lacks are
     * made INVISIBLE, so the layout keeps their space, except the icon, which is set to GONE.
     */
    private void populateAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.adHeadline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.adBody));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.adCallToAction));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.adAppIcon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.adPrice));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.adStars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.adStore));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.adAdvertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // setNativeAd comes last, after every asset view has been registered and filled, so the ad
        // is bound to the finished view.
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Requests one native ad for the unit ID from resources. A loaded ad goes to showNativeAd,
     * video assets start muted, and a failed load is ignored, leaving the header visible but
     * empty.
     */
    private void loadAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.nativeAdUnitId));
        builder.forNativeAd(nativeAd -> {
            showNativeAd(nativeAd);
        });
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        builder.withNativeAdOptions(new com.google.android.gms.ads.nativead.NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    private void bindListeners() {

        // Runs on every layout pass of the root, including the resize when the keyboard opens or
        // closes, so header and card visibility follow the keyboard.
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            updateAdVisibility();
        });
        binding.toolbar.backButton.setOnClickListener(this::onBackClicked);
        // Each octet field hands focus to the next one once three digits are typed
        binding.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Only an exact length of three moves focus, so an octet typed as one or two
                // digits needs a manual move to the next field.
                if (text.length() == 3) {
                    binding.nameInput.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
            }
        });
        binding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (text.length() == 3) {
                    binding.keyInput.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
            }
        });
        binding.keyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (text.length() == 3) {
                    binding.noteInput.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
            }
        });
        binding.noteInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (text.length() == 3) {
                    // The fourth octet hands focus to the prefix-length field rather than to
                    // another octet.
                    binding.ssidInput.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
            }
        });
        // lockIcon runs the calculation; wifiIcon copies, shareIcon saves and the toolbar share
        // button shares.
        binding.lockIcon.setOnClickListener(this::calculate);
        binding.toolbar.historyButton.setOnClickListener(this::openHistory);
        binding.toolbar.shareButton.setOnClickListener(this::shareResult);
        binding.wifiIcon.setOnClickListener(this::copyResult);
        binding.shareIcon.setOnClickListener(this::saveResult);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated and set as content before any of its views are touched; whether
        // the header shows and an ad loads depends on connectivity at creation time.
        binding = WifiEditorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdsInitializer.initialize(this, "");
        
        if(WifiUtils.isWifiOrMobileConnected(this)){
            binding.headerLayout.setVisibility(View.VISIBLE);
            loadAd();
        }
        else binding.headerLayout.setVisibility(View.GONE);
        
        getOnBackPressedDispatcher().addCallback(backCallback);
        binding.toolbar.backButton.setVisibility(View.VISIBLE);
        binding.toolbar.historyButton.setVisibility(View.VISIBLE);
        binding.toolbar.titleText.setText("IP Calculator");
        historyStore = new WifiDatabase(this);
        // Starting with an empty list lets the adapter and copyResult work before the first
        // calculation has produced any rows.
        resultItems = new ArrayList();
        resultAdapter = new WifiPasswordAdapter(this, resultItems);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.list.setAdapter(resultAdapter);
        binding.list.setLayoutManager(layoutManager);
        // The dialog is built before the listeners are bound, because calculate shows it on bad
        // input.
        setupErrorDialog();
        bindListeners();
    }


    @Override
    protected void onDestroy() {
        // The ad still attached when the screen is destroyed goes to destroy() before the superclass
        // teardown.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
