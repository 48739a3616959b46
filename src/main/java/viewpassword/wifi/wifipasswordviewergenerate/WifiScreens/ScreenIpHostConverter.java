/*
 * Resolves a host name typed by the user to its IPv4 addresses through an HTTPS DNS query, then
 * shows them in a list that can be copied, saved or shared. onCreate builds the views, dialog,
 * list and listeners. A tap on the lookup icon validates the input and starts resolveHost on a new
 * thread, which posts its result or failure back to the UI thread. hostName, ipAddresses and
 * hasResult are shared by the lookup path and by the copy, save, share and keyboard handlers. A
 * native ad is loaded only when a connection exists, and it is destroyed when replaced or when the
 * screen is destroyed.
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
import android.text.TextUtils;
import android.view.MotionEvent;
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

import app.adapters.SimpleTextAdapter;
import app.binding.ImageTextCardBinding;
import app.binding.PasswordCardBinding;
import app.wifi.TransitionUtils;
import app.wifi.WifiDatabase;
import app.wifi.WifiUtils;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.AdsInitializer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import viewpassword.wifi.wifipasswordviewergenerate.R;

public class ScreenIpHostConverter extends AppCompatActivity {

    PasswordCardBinding binding;
    ImageTextCardBinding dialogBinding;

    /**
     * Addresses from the latest successful lookup, held as strings. The copy, save and share
     * handlers refuse to act while this is null or empty.
     */
    ArrayList ipAddresses;
    WifiDatabase savedHostStore;
    SimpleTextAdapter adapter;
    LinearLayoutManager layoutManager;
    private NativeAd nativeAd;
    Dialog dialog;
    String hostName;
    /**
     * True only while a list of addresses is on screen. The keyboard handler reads it so that it
     * brings the result frame back only when there is a result to show.
     */
    boolean hasResult = false;

    /**
     * Registered in onCreate, so both the system back press and the toolbar back button end here.
     * The activity finishes and the fade transition is applied.
     */
    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            finish();
            TransitionUtils.applyFadeTransition(ScreenIpHostConverter.this);
        }
    };

    private void setupDialog() {
        dialogBinding = ImageTextCardBinding.inflate(getLayoutInflater());

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not close the dialog. Only the icon set below does.
        dialog.setCancelable(false);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) WifiUtils.dpToPx(this, 320),
                LinearLayout.LayoutParams.WRAP_CONTENT);

        dialog.setContentView(dialogBinding.getRoot(), params);

        // The window gets the same 320 dp width as the content, so the dialog frame matches the
        // card inside it.
        dialog.getWindow().setLayout(
                (int) WifiUtils.dpToPx(this, 320),
                LinearLayout.LayoutParams.WRAP_CONTENT);

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // A dim of 0.98 almost fully hides the screen behind the transparent dialog.
        dialog.getWindow().setDimAmount(0.98f);

        dialogBinding.icon.setOnClickListener(this::dismissDialog);
    }

    private void dismissDialog(View view) {

        dialog.dismiss();
    }

    private void showNativeAd(NativeAd nativeAd) {
        // The ad callback can arrive after the screen has started closing. In that case the
        // incoming ad gets the same destroy() call that onDestroy makes, and it is never shown.
        if (isDestroyed()
                || isFinishing()
                || isChangingConfigurations()) {
            nativeAd.destroy();
            return;
        }

        // Only one ad is held at a time. The previous ad is destroyed before the field points to
        // the new one, and onDestroy releases whichever ad is last.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        this.nativeAd = nativeAd;

        FrameLayout frameLayout = findViewById(R.id.nativeAdFrame);
        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.nativeAdLayout, null);
        populateAdView(nativeAd, adView);
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }

    /**
     * Runs on every global layout of the root view. The bottom of the visible frame is compared
     * with the root height, and if more than 15% is covered the keyboard is taken as open. For
     * example, with a height of 2000 and a bottom of 1400, the 600 hidden pixels exceed 300, so
     * the header and any result frame are hidden. They return once the keyboard closes.
     */
    private void onKeyboardVisibilityChanged() {
        Rect r = new Rect();
        binding.getRoot().getWindowVisibleDisplayFrame(r);
        int screenHeight = binding.getRoot().getRootView().getHeight();

        if (screenHeight - r.bottom > screenHeight * 0.15) {

            binding.header.setVisibility(View.GONE);
            if (hasResult) {
                binding.frame.setVisibility(View.GONE);
            }

        } else {

            // As in onCreate, the header is shown again only while Wi-Fi or mobile data is
            // connected.
            if (WifiUtils.isWifiOrMobileConnected(this)) {
                binding.header.setVisibility(View.VISIBLE);
            } else {
                binding.header.setVisibility(View.GONE);
            }
            if (hasResult) {
                binding.frame.setVisibility(View.VISIBLE);
            }
        }
    }

    private void copyDetails(View view) {
        if (ipAddresses == null || ipAddresses.isEmpty()) {
            WifiUtils.showToast(this, "Unable to copy", Toast.LENGTH_SHORT, 2);
            return;
        }
        // Addresses are placed one per line here, while saveHosts joins them with commas.
        String ip = String.join("\n", ipAddresses);
        String desc = "Host Name : " + hostName
                + "\n" + "IP Address(es) : " + "\n" + ip;
        ClipboardManager clipboard =
                (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip =
                ClipData.newPlainText("", desc);

        clipboard.setPrimaryClip(clip);

        // A toast is shown only up to API 32. From API 33 the system displays its own confirmation
        // when content is copied.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            WifiUtils.showToast(this, "IP host converter details copied", Toast.LENGTH_SHORT, 1);
        }
    }

    private void saveHosts(View view) {
        if (ipAddresses == null || ipAddresses.isEmpty()) {
            WifiUtils.showToast(this, "Unable to save", Toast.LENGTH_SHORT, 2);
            return;
        }
        String ipAddressString = TextUtils.join(",", ipAddresses);
        savedHostStore.saveIpConvert(hostName, ipAddressString);
        WifiUtils.showToast(this, "Saved", Toast.LENGTH_SHORT, 1);
    }

    private void shareDetails(View view) {
        if (ipAddresses == null || ipAddresses.isEmpty()) {
            WifiUtils.showToast(this, "Unable to share", Toast.LENGTH_SHORT, 2);
            return;
        }
        String ip = String.join("\n", ipAddresses);
        String msg = "Host Name : " + hostName
                + "\n" + "IP Address(es) : " + "\n" + ip + "\n\n";
        msg += "I converted URL to IP addresses using ";
        WifiUtils.shareText(this, msg);
    }

    private void onBackClicked(View view) {

        // Goes through the dispatcher so the toolbar button runs the same backCallback as the
        // system back gesture.
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * The cursor is hidden in onCreate and appears on the first touch. Returning false lets the
     * field still handle the touch itself, so it gains focus as usual.
     */
    private boolean onHostTouched(View view, MotionEvent motionEvent) {

        binding.searchInput.setCursorVisible(true);

        return false;
    }

    private void openHistory(View view) {

        Intent intent = new Intent(this, ScreenIpConverterHistory.class);

        startActivity(intent);

        TransitionUtils.applyExitTransition(ScreenIpHostConverter.this);
    }

    /**
     * Runs on the UI thread with the full response body. It first puts the lookup icon back in
     * place of the progress bar, then parses the JSON. Each of these ends in the same toast
     * without showing a list: an empty body, a missing Answer array (which throws JSONException),
     * an empty array, or answers with no A record.
     */
    private void onDnsResponse(StringBuilder response) {
        binding.progress.setVisibility(View.GONE);
        binding.iconView.setVisibility(View.VISIBLE);
        String jsonResponse = response.toString();

        if (jsonResponse.isEmpty()) {
            WifiUtils.showToast(this, "No IP address found", Toast.LENGTH_SHORT, 3);
            return;
        }

        try {
            JSONObject json = new JSONObject(jsonResponse);

            JSONArray answers = json.getJSONArray("Answer");
            if (answers.length() > 0) {
                // A new list replaces the old one and is then given to the adapter with setItems.
                // The copy, save and share handlers read this same list.
                ipAddresses = new ArrayList<>();
                for (int i = 0; i < answers.length(); i++) {
                    JSONObject obj = answers.getJSONObject(i);
                    // Type 1 is an A record; an alias (CNAME, type 5) carries a host name, not an address.
                    if (obj.getInt("type") == 1) ipAddresses.add(obj.getString("data"));
                }
                if (ipAddresses.isEmpty()) {
                    WifiUtils.showToast(this, "No IP address found", Toast.LENGTH_SHORT, 3);
                    return;
                }

                hasResult = true;
                binding.frame.setVisibility(View.VISIBLE);
                binding.toolbar.shareButton.setVisibility(View.VISIBLE);
                binding.subtitleText.setText("IP Address(es) of " + hostName);
                adapter.setItems(ipAddresses);
            } else {
                WifiUtils.showToast(this, "No IP address found", Toast.LENGTH_SHORT, 3);
            }

        } catch (JSONException e) {

            WifiUtils.showToast(this, "No IP address found", Toast.LENGTH_SHORT, 3);
        }
    }

    /**
     * Posted when the server answers with a status other than 200. It returns the screen to its
     * idle state with no result shown and the share button hidden.
     */
    private void showNoAddressFound() {
        hasResult = false;
        binding.progress.setVisibility(View.GONE);
        binding.iconView.setVisibility(View.VISIBLE);
        binding.frame.setVisibility(View.GONE);
        binding.toolbar.shareButton.setVisibility(View.GONE);
        WifiUtils.showToast(this, "No IP address found", Toast.LENGTH_SHORT, 3);
    }

    /**
     * Posted when building the URL, encoding, connecting or reading throws. The screen is reset
     * the same way as in showNoAddressFound.
     */
    private void showLookupError() {
        hasResult = false;
        binding.progress.setVisibility(View.GONE);
        binding.iconView.setVisibility(View.VISIBLE);
        binding.frame.setVisibility(View.GONE);
        binding.toolbar.shareButton.setVisibility(View.GONE);
        WifiUtils.showToast(this, "No IP address found", Toast.LENGTH_SHORT, 3);
    }

    /**
     * Runs on the worker thread started by startLookup, so it must not touch views directly, and
     * every outcome is posted with runOnUiThread. The endpoint comes from the doh.url system
     * property when that is set. hostName is URL-encoded and the query asks for A records only.
     */
    private void resolveHost() {
        HttpURLConnection conn = null;

        try {
            URL url = new URL(System.getProperty("doh.url", "https://dns.google/resolve") + "?name=" + URLEncoder.encode(hostName, "UTF-8") + "&type=A");
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                StringBuilder sb = new StringBuilder();

                String line;

                // readLine strips line breaks, so the lines are joined into one string, which is
                // all the JSON parser needs.
                while ((line = reader.readLine()) != null) {

                    sb.append(line);
                }
                reader.close();
                runOnUiThread(() -> onDnsResponse(sb));

            } else {
                runOnUiThread(this::showNoAddressFound);
            }

        } catch (Exception e) {
            runOnUiThread(this::showLookupError);
        } finally {
            // The connection is released on the success, non-200 and exception paths alike.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * The checks run in order. Empty input and an invalid url each mark the field with an error,
     * and no network opens the dialog instead. Only input that passes all three checks is stored
     * and looked up.
     */
    private void startLookup(View view) {

        // hostName changes only when a lookup starts, so a shown result keeps the name it belongs to.
        String host = binding.searchInput.getText().toString().trim();

        if (host.isEmpty()) {
            binding.searchInput.requestFocus();
            binding.searchInput.setError("Enter host url");
            return;
        }

        if (!WifiUtils.isValidUrl(host)) {
            binding.searchInput.requestFocus();
            binding.searchInput.setError("Enter valid url");
            return;
        }

        if (!WifiUtils.isNetworkAvailable(this)) {
            dialogBinding.label.setText("Connect to network to get the IP address(es)");
            dialog.show();
            return;
        }

        hostName = host;
        WifiUtils.hideKeyboard(this, binding.getRoot());
        // The screen switches to a loading state. The earlier result and the share button are
        // hidden, and the lookup icon gives way to the progress bar until a UI callback restores
        // it.
        hasResult = false;
        binding.searchInput.setError(null);
        binding.frame.setVisibility(View.GONE);
        binding.toolbar.shareButton.setVisibility(View.GONE);
        binding.iconView.setVisibility(View.GONE);
        binding.progress.setVisibility(View.VISIBLE);

        // The network call runs off the UI thread. A new thread is created for every accepted tap.
        new Thread(this::resolveHost).start();
    }

    /**
     * Each asset view is registered on the NativeAdView before it is filled, and setNativeAd is
     * called last. Missing optional assets are made INVISIBLE so the layout keeps their space,
     * except the icon, which is set to GONE.
     */
    private void populateAdView(NativeAd nativeAd, NativeAdView adView) {

        adView.setHeadlineView(adView.findViewById(R.id.adHeadline));
        adView.setBodyView(adView.findViewById(R.id.adBody));
        adView.setCallToActionView(adView.findViewById(R.id.adCallToAction));
        adView.setIconView(adView.findViewById(R.id.adAppIcon));
        adView.setPriceView(adView.findViewById(R.id.adPrice));
        adView.setStarRatingView(adView.findViewById(R.id.adStars));
        adView.setStoreView(adView.findViewById(R.id.adStore));
        adView.setAdvertiserView(adView.findViewById(R.id.adAdvertiser));

        // Populate the ad assets in the ad view
        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getPriceView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.INVISIBLE);
        } else {
            Objects.requireNonNull(adView.getStoreView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar)
                    Objects.requireNonNull(adView.getStarRatingView()))
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            Objects.requireNonNull(adView.getAdvertiserView()).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Objects.requireNonNull(adView.getAdvertiserView())).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Requests one native ad whose videos start muted, and showNativeAd receives it once loaded.
     * The failure callback is empty, so a failed load leaves the ad frame unchanged.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder =
                new AdLoader.Builder(this,
                        getString(R.string.nativeAdUnitId));
        builder.forNativeAd(this::showNativeAd);
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        com.google.android.gms.ads.nativead.NativeAdOptions adOptions = new com.google.android.gms.ads.nativead.NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

        };
        AdLoader adLoader = builder.withAdListener(adListener).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Every handler is attached here. The global layout listener makes onKeyboardVisibilityChanged
     * run on each layout pass.
     */
    private void setupListeners() {
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(this::onKeyboardVisibilityChanged);
        binding.toolbar.backButton.setOnClickListener(this::onBackClicked);
        binding.searchInput.setOnTouchListener(this::onHostTouched);
        binding.toolbar.historyButton.setOnClickListener(this::openHistory);
        binding.iconView.setOnClickListener(this::startLookup);
        binding.wifiIcon.setOnClickListener(this::copyDetails);
        binding.signalIcon.setOnClickListener(this::saveHosts);
        binding.toolbar.shareButton.setOnClickListener(this::shareDetails);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters here: the dialog and the list are built before setupListeners. The lookup
        // handler uses dialogBinding, and the adapter must exist before any result can arrive.
        binding = PasswordCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AdsInitializer.initialize(this, "");
        // The ad is requested only while Wi-Fi or mobile data is connected; otherwise the header
        // stays hidden.
        if (WifiUtils.isWifiOrMobileConnected(this)) {
            binding.header.setVisibility(View.VISIBLE);
            loadNativeAd();
        } else {
            binding.header.setVisibility(View.GONE);
        }

        getOnBackPressedDispatcher().addCallback(backCallback);

        binding.toolbar.backButton.setVisibility(View.VISIBLE);
        binding.toolbar.historyButton.setVisibility(View.VISIBLE);
        binding.toolbar.titleText.setText("IP Host Converter");

        savedHostStore = new WifiDatabase(this);

        setupDialog();
        ipAddresses = new ArrayList<>();
        // The adapter starts with the empty list, and onDnsResponse later gives it each new
        // result.
        adapter = new SimpleTextAdapter(this, ipAddresses);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.list.setAdapter(adapter);
        binding.list.setLayoutManager(layoutManager);

        binding.searchInput.setCursorVisible(false);

        setupListeners();

    }

    /**
     * Releases the last ad kept by showNativeAd before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        hasResult = false;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
