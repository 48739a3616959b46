/*
 * Displays details of one Wi-Fi network as a labelled list with a signal-strength dial, lets the
 * user store a password per BSSID, and builds a Wi-Fi QR code or a text summary to share. onCreate
 * picks the data source: a ScanResult passed in the "scan_result" extra is rendered at once by
 * populateFromScanResult, otherwise registerReceivers waits for a broadcast whose extras
 * wifiInfoReceiver turns into the list. Both paths rebuild infoItems with SSID, BSSID, Password
 * and Security at indices 0 to 3, and the dialogs, sharing and saving read those rows by position.
 * The password dialog is built once and reopened by the adapter's onCopy and onReveal callbacks.
 * The QR dialog writes its image to a private file that sharePhoto later hands out through a
 * FileProvider.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.WifiPasswordAdapter;

import app.ads.AdsInitializer;

import app.wifi.DeviceAccessChecks;
import app.wifi.QrCodeGenerator;
import app.wifi.TransitionUtils;
import app.wifi.WifiDatabase;
import app.wifi.WifiUtils;

import app.binding.CheckableItemBinding;
import app.binding.SpeedometerBinding;
import app.binding.ThreeIconCardBinding;

import app.model.WifiInfoItem;

import com.github.anastr.speedviewlib.components.Section;

import java.io.File;
import java.io.FileOutputStream;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import viewpassword.wifi.wifipasswordviewergenerate.R;
import viewpassword.wifi.wifipasswordviewergenerate.WifiReceivers.ReceiverWifiStateHandler;

/**
 * Shows WiFi network information with signal strength, password management
 * and QR code sharing capabilities.
 */
public class ScreenWifiInfo extends AppCompatActivity implements WifiPasswordAdapter.PasswordActionListener {

    SpeedometerBinding binding;
    Dialog passwordDialog;
    ReceiverWifiStateHandler stateReceiver;
    /**
     * Both flags are set together in registerReceivers and read by onDestroy. They stay false when
     * a scan result was passed in or onCreate returned early.
     */
    boolean stateReceiverRegistered;
    boolean dataReceiverRegistered;

    /**
     * Each populate pass replaces this with a new list. Positions 0 SSID, 1 BSSID, 2 Password and
     * 3 Security are relied on by showQrCodeDialog, sharePhoto, savePassword, onCopy and onReveal.
     */
    ArrayList<WifiInfoItem> infoItems;
    WifiPasswordAdapter infoAdapter;
    LinearLayoutManager layoutManager;

    CheckableItemBinding passwordDialogBinding;
    WifiDatabase passwordStore;
    /**
     * Non-null only when the launching intent carried a "scan_result" extra; onCreate uses it to
     * choose between showing the scan directly and listening for broadcasts.
     */
    ScanResult scanResult;

    /**
     * Shared by both populate paths. populateFromScanResult switches it to RoundingMode.DOWN, and
     * that setting persists for later calls on this instance.
     */
    DecimalFormat frequencyFormat = new DecimalFormat("#.#");
    private AdView adView;

    /**
     * Converts the screen width from pixels to density-independent pixels for the adaptive banner.
     * For example, 1080 px at density 2.75 gives 392.7, which is truncated to 392 dp.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Formats bandwidth from MHz to a user-friendly string.
     * Common WiFi bands: 2.4 GHz (2400-2484 MHz), 5 GHz (5150-5850 MHz), 6 GHz (5925-7125 MHz)
     * @param frequencyMHz The frequency in MHz to format
     * @return Formatted bandwidth string (e.g., "2.4 GHz", "5 GHz")
     */
    private String describeBandwidth(int frequencyMHz) {
        // The bands are checked in order and do not overlap, so 2437 MHz returns "2.4 GHz" and
        // 5180 MHz returns "5 GHz". The gap from 5851 to 5924 MHz, and anything outside all three
        // bands, falls through to the numeric form.
        if (frequencyMHz >= 2400 && frequencyMHz <= 2484) {
            return "2.4 GHz";
        }
        if (frequencyMHz >= 5150 && frequencyMHz <= 5850) {
            return "5 GHz";
        }
        if (frequencyMHz >= 5925 && frequencyMHz <= 7125) {
            return "6 GHz";
        }
        // For other frequencies, convert MHz to GHz
        float ghz = frequencyMHz / 1000f;
        // The pattern keeps at most one decimal digit. 900 MHz gives "0.9 GHz", and the 0 default
        // from a broadcast without a frequency gives "0 GHz". 5875 MHz gives "5.9 GHz" with the
        // default half-even rounding, but "5.8 GHz" once populateFromScanResult has set rounding
        // down.
        return frequencyFormat.format(ghz) + " GHz";
    }

    /**
     * Receives the data action registered in registerReceivers. A "wifi_status" of "off" closes
     * the screen, "on" fills the list and dial from the extras, and any other status is ignored.
     */
    private final BroadcastReceiver wifiInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("wifi_status").equals("off")) {
                finish();
                TransitionUtils.applyFadeTransition(context);
                return;
            }
            // "connect" (Wi-Fi switched on, not yet joined) carries no details; only "on" does.
            if (!"on".equals(intent.getStringExtra("wifi_status"))) return;
            // Show UI elements when WiFi info is available
            binding.toolbar.shareButton.setVisibility(View.VISIBLE);
            binding.constraintContainer.setVisibility(View.VISIBLE);
            binding.infoList.setVisibility(View.VISIBLE);
            // Extract network information from intent
            String ssid = intent.getStringExtra("ssid");
            String bssid = intent.getStringExtra("bssid");
            // Missing integer extras default to 0, except channel, which defaults to -1, so an
            // absent channel shows as "-1" in the Channels row.
            int frequency = intent.getIntExtra("frequency", 0);
            int networkId = intent.getIntExtra("network_id", 0);
            int linkSpeed = intent.getIntExtra("link_speed", 0);
            String ipAddress = intent.getStringExtra("ip_address");
            String dns1 = intent.getStringExtra("dns1");
            String dns2 = intent.getStringExtra("dns2");
            String gateway = intent.getStringExtra("gateway");
            String securityInfo = intent.getStringExtra("security");
            int channel = intent.getIntExtra("channel", -1);
            int rssi = intent.getIntExtra("rssi", 0);
            infoItems = new ArrayList<>();
            infoItems.add(new WifiInfoItem("SSID \n(Wifi Name)", WifiUtils.stripQuotes(ssid)));
            infoItems.add(new WifiInfoItem("BSSID \n(Mac Address)", bssid));

            String storedPassword = "";
            // The password store is keyed by BSSID. A null or empty BSSID skips the lookup and
            // leaves the Password row blank, so the QR dialog will ask for a password unless the
            // network classifies as open.
            if (bssid != null && !bssid.isEmpty()) {
                storedPassword = passwordStore.getWifiPassword(bssid);
            }
            infoItems.add(new WifiInfoItem("Password", storedPassword));
            infoItems.add(new WifiInfoItem("Security", securityInfo));
            infoItems.add(new WifiInfoItem("IP Address", ipAddress));
            infoItems.add(new WifiInfoItem("Link Speed", linkSpeed + " Mbps"));
            infoItems.add(new WifiInfoItem("Network ID", networkId + ""));
            // The row labelled Frequency holds the RSSI in dBm; the actual frequency only feeds
            // the Bandwidth row below.
            infoItems.add(new WifiInfoItem("Frequency", rssi + " dBm"));
            infoItems.add(new WifiInfoItem("Bandwidth", describeBandwidth(frequency)));
            infoItems.add(new WifiInfoItem("DNS 1", dns1));
            infoItems.add(new WifiInfoItem("DNS 2", dns2));
            infoItems.add(new WifiInfoItem("Gateway", gateway));
            infoItems.add(new WifiInfoItem("Channels", channel + ""));
            // Each "on" broadcast hands the freshly built list to the adapter and registers this
            // activity for its onCopy and onReveal callbacks.
            infoAdapter.showPasswords = true;
            infoAdapter.setItems(infoItems);
            infoAdapter.setListener(ScreenWifiInfo.this);
            // Update signal strength speedometer
            binding.speedView.speedTo(WifiManager.calculateSignalLevel(rssi, 101), 4000L);
            binding.speedView.setWithTremble(false);
        }
    };

    /**
     * Enabled from creation, but added to the dispatcher only after onCreate's permission checks
     * pass. The toolbar back button also reaches it through onBackClicked.
     */
    OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            finish();
            TransitionUtils.applyFadeTransition(ScreenWifiInfo.this);
        }
    };

    /**
     * Runs once in onCreate before setupClickListeners, which needs passwordDialogBinding to
     * attach the save action to the dialog icon.
     */
    private void setupPasswordDialog() {
        passwordDialogBinding = CheckableItemBinding.inflate(getLayoutInflater());

        passwordDialog = new Dialog(this);
        passwordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because the dialog is not cancelable, outside taps and system back leave it open. Only
        // the badge or a successful save closes it.
        passwordDialog.setCancelable(false);

        LinearLayout.LayoutParams dialogLayoutParams = new LinearLayout.LayoutParams(
                (int) WifiUtils.dpToPx(this, 320),
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        passwordDialog.setContentView(passwordDialogBinding.getRoot(), dialogLayoutParams);
        Objects.requireNonNull(passwordDialog.getWindow()).setLayout(
                (int) WifiUtils.dpToPx(this, 320),
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        passwordDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        passwordDialog.getWindow().setDimAmount(0.98f);

        // The container section of the shared layout is hidden; this dialog uses only the label,
        // input, icon and badge.
        passwordDialogBinding.container.setVisibility(View.GONE);
        passwordDialogBinding.icon.setImageResource(R.drawable.passwordDialogIcon);
        passwordDialogBinding.badge.setOnClickListener(this::dismissPasswordDialog);
    }

    private void dismissPasswordDialog(View view) {
        passwordDialog.dismiss();
    }

    /**
     * Shows the keyboard for the password input.
     */
    private void showKeyboardForEmptyPassword() {
        InputMethodManager keyboardManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        keyboardManager.showSoftInput(passwordDialogBinding.input, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Makes the same implicit keyboard request as showKeyboardForEmptyPassword. onCopy posts this
     * one and onReveal posts the other, each 300 ms after showing the dialog.
     */
    private void showKeyboardForPassword() {
        InputMethodManager keyboardManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        keyboardManager.showSoftInput(passwordDialogBinding.input, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Handles back button click by dispatching a back press.
     *
     * @param view The view that was clicked
     */
    private void onBackClicked(View view) {
        // Routing through the dispatcher runs backPressCallback, so the toolbar and system back
        // both finish with the fade transition.
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Shares the WiFi QR code image using system share sheet.
     *
     * @param view The view that was clicked
     */
    private void sharePhoto(View view) {
        // Reached only from the QR dialog, so showQrCodeDialog has already checked the list is
        // non-empty and written the image.
        String wifiSsid = infoItems.get(0).getValue();
        String appName = getString(R.string.appName);
        String packageName = getPackageName();
        String shareText = "I created this qrcode of WiFi :"
                + wifiSsid
                + " using this amazing app "
                + appName
                + " app. Click on the link to download now http://play.google.com/store/apps/details?id="
                + packageName;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.setType("image/*");
        // Points at the same wifiqr.jpg that saveQrBitmap writes. The authority is the package
        // name plus ".provider" and must match the app's FileProvider declaration, or
        // getUriForFile throws.
        Uri imageUri = FileProvider.getUriForFile(this, packageName + ".provider", new File(getFilesDir(), "wifiqr.jpg"));
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        startActivity(Intent.createChooser(shareIntent, "Share Photo via"));
    }

    /**
     * Generates and displays a QR code for the WiFi network.
     * Creates a dialog with the QR code and sharing options.
     *
     * @param view The view that was clicked
     */
    private void showQrCodeDialog(View view) {
        // The list is empty until the first Wi-Fi info broadcast fills it.
        if (infoItems.isEmpty()) {
            WifiUtils.showToast(this, "No Wi-Fi info yet. Try again.", Toast.LENGTH_SHORT, 2);
            return;
        }
        // The security text is reduced to a QR encryption code. Any "WEP" gives WEP. Because &&
        // binds tighter than ||, nopass results from "nopass" or from an empty string, and every
        // other text gives WPA. For example, "[WPA2-PSK-CCMP]" and "[ESS]" both give WPA.
        String encryptionType = "WEP";
        String securityInfo = infoItems.get(3).getValue();
        if (!securityInfo.contains("WEP")) {
            if (securityInfo.contains("nopass")
                    || !securityInfo.contains("WPA3")
                    && !securityInfo.contains("WPA2-PSK")
                    && !securityInfo.contains("RSN-PSK")
                    && !securityInfo.contains("CCMP")
                    && securityInfo.isEmpty()) {
                encryptionType = "nopass";
            } else {
                encryptionType = "WPA";
            }
        }
        // Secured networks need a non-empty Password row at index 2 before a code is built; open
        // networks skip this check.
        if (!encryptionType.equals("nopass") && infoItems.get(2).getValue().isEmpty()) {
            WifiUtils.showToast(this, "Enter password to generate QR code", Toast.LENGTH_SHORT, 2);
            return;
        }
        ThreeIconCardBinding qrBinding = ThreeIconCardBinding.inflate(getLayoutInflater());

        Dialog qrDialog = new Dialog(this);
        qrDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        qrDialog.setCancelable(false);
        LinearLayout.LayoutParams dialogLayoutParams = new LinearLayout.LayoutParams(
                (int) WifiUtils.dpToPx(this, 320),
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        qrDialog.setContentView(qrBinding.getRoot(), dialogLayoutParams);

        qrDialog.getWindow().setLayout((int) WifiUtils.dpToPx(this, 320), LinearLayout.LayoutParams.WRAP_CONTENT);
        qrDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        qrDialog.getWindow().setDimAmount(0.98f);

        // The left icon closes the dialog, the right icon displays the code, and the middle icon
        // shares it.
        qrBinding.leftIcon.setOnClickListener(v -> qrDialog.dismiss());
        Bitmap qrBitmap = null;
        // Both branches pass the SSID, the password row and the encryption code; for nopass the
        // password value is passed through as it stands.
        if (!encryptionType.equals("nopass")) {
            qrBitmap = QrCodeGenerator.createWifiQrCode(
                    infoItems.get(0).getValue(),
                    infoItems.get(2).getValue(),
                    encryptionType
            );
        } else {
            qrBitmap = QrCodeGenerator.createWifiQrCode(infoItems.get(0).getValue(), infoItems.get(2).getValue(), encryptionType);
        }
        qrBinding.rightIcon.setImageBitmap(qrBitmap);
        // The file is written before the dialog shows, so when the write succeeds, sharePhoto
        // sends the code just generated.
        saveQrBitmap(qrBitmap);
        qrBinding.icon.setOnClickListener(v -> sharePhoto(v));
        qrDialog.show();
    }

    /**
     * Shares WiFi information as a text message using system share sheet.
     *
     * @param view The view that was clicked
     */
    private void shareWifiInfo(View view) {
        // The share button is visible from onCreate and can be tapped before any data arrives; an
        // empty list only produces a toast.
        if (infoItems == null || infoItems.isEmpty()) {
            WifiUtils.showToast(this, "No Wi-Fi info to share. Try again.", Toast.LENGTH_SHORT, 2);
            return;
        }
        StringBuilder wifiInfo = new StringBuilder();
        // Each row becomes "Label : value" followed by a blank line, for example "Channels : 6".
        // The dial's current reading is then appended as the signal strength percentage.
        for (WifiInfoItem item : infoItems) {
            wifiInfo.append(item.getLabel()).append(" : ").append(item.getValue()).append("\n\n");
        }
        WifiUtils.shareText(this, wifiInfo.append("Signal Strength").append(" : ")
                .append(binding.speedView.getSpeed()).append("%\n\n")
                .append("I got this Wi-Fi information using ").toString());
    }

    /**
     * Saves the entered password for the current WiFi network.
     * Validates password and updates the UI accordingly.
     *
     * @param view The view that was clicked
     */
    private void savePassword(View view) {
        // The input is trimmed, so spaces alone count as empty. The dialog then stays open with
        // the input focused.
        String newPassword = Objects.requireNonNull(passwordDialogBinding.input.getText()).toString().trim();
        if (newPassword.isEmpty()) {
            passwordDialogBinding.input.requestFocus();
            WifiUtils.showToast(this, "Please enter password", Toast.LENGTH_SHORT, 3);
            return;
        }
        WifiUtils.hideKeyboard(this, binding.getRoot());
        // After the dialog closes, the password is stored under the BSSID at index 1 and replaces
        // the Password row at index 2, so a later QR request sees it without a new lookup.
        passwordDialog.dismiss();
        // Save new password
        passwordStore.saveWifiPassword(infoItems.get(1).getValue(), newPassword);

        // Update UI
        infoItems.set(2, new WifiInfoItem("Password", newPassword));
        infoAdapter.setItems(infoItems);
    }

    /**
     * Loads a banner ad sized to the screen width.
     */
    private void loadAd() {
        // Create an ad request
        AdRequest adRequest = new AdRequest.Builder().build();
        // Runs only from onCreate's connected branch, after adView exists and has been added to
        // frameContainer.
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Saves QR code bitmap to the files directory for sharing.
     *
     * @param bitmap The QR code bitmap to save
     */
    private void saveQrBitmap(Bitmap bitmap) {
        // The file name never changes, so each QR dialog overwrites the previous image.
        File imageFile = new File(getFilesDir(), "wifiqr.jpg");
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            // Written as JPEG at quality 100. Any exception from opening, compressing or closing
            // is caught and ignored, so the dialog still opens.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            // Handle saving errors silently
        }
    }

    /**
     * Registers broadcast receivers for WiFi-related events.
     */
    private void registerReceivers() {
        // The QR button is made visible only on this broadcast path; the scan-result path leaves
        // it as laid out.
        binding.toolbar.qrButton.setVisibility(View.VISIBLE);
        // Register WiFi state change receiver
        stateReceiver = new ReceiverWifiStateHandler();
        IntentFilter stateFilter = new IntentFilter();
        stateFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        stateFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The state receiver listens for Wi-Fi state and connectivity changes. The data receiver
        // is registered as not exported, so broadcasts from other apps do not reach it.
        registerReceiver(stateReceiver, stateFilter);

        // Register WiFi information receiver
        IntentFilter dataFilter = new IntentFilter("com.example.ACTION_SEND_DATA");
        ContextCompat.registerReceiver(this, wifiInfoReceiver, dataFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        stateReceiverRegistered = true;
        dataReceiverRegistered = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SpeedometerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdsInitializer.initialize(this, "");
        // The banner is created only when Wi-Fi or mobile data is connected. Otherwise its
        // container is hidden and adView stays null.
        if (WifiUtils.isWifiOrMobileConnected(this)) {
            binding.relativeContainer.setVisibility(View.VISIBLE);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.bannerAdUnitId));
            binding.frameContainer.addView(adView);
            loadAd();
        }else{
            binding.relativeContainer.setVisibility(View.GONE);
        }

        // Missing location permission or disabled GPS closes the screen before the back callback,
        // password store, dialog, list or receivers are set up. The onDestroy flags account for
        // this early exit.
        if (!DeviceAccessChecks.hasLocationPermission(this)) {
            finish();
            TransitionUtils.applyFadeTransition(this);
            return;
        }
        // Check if location services are enabled
        if (!DeviceAccessChecks.isGpsProviderEnabled(this)) {
            finish();
            TransitionUtils.applyFadeTransition(this);
            return;
        }
        // Setup back press handling
        getOnBackPressedDispatcher().addCallback(backPressCallback);
        // getParcelableExtra returns null when the extra is absent, which selects the broadcast
        // path below.
        scanResult = getIntent().getParcelableExtra("scan_result");
        binding.toolbar.backButton.setVisibility(View.VISIBLE);
        binding.toolbar.shareButton.setVisibility(View.VISIBLE);
        binding.toolbar.titleText.setText("Wi-Fi Information");
        passwordStore = new WifiDatabase(this);
        setupPasswordDialog();
        // Initialize speedometer
        binding.speedView.clearSections();

        // Sections are fractions of the dial's range: up to 0.4 is weak, 0.4 to 0.7 is medium and
        // 0.7 to 1 is strong. A reading at 55% of the range therefore falls in the medium band.
        List<Section> speedRanges = new ArrayList<>();
        speedRanges.add(new Section(0f, 0.4f, getColor(R.color.signalWeak)));
        speedRanges.add(new Section(0.4f, 0.7f, getColor(R.color.signalMedium)));
        speedRanges.add(new Section(0.7f, 1f, getColor(R.color.signalStrong)));
        binding.speedView.addSections(speedRanges);

        binding.speedView.setTextTypeface(ResourcesCompat.getFont(this, R.font.textFont));
        binding.speedView.setSpeedTextTypeface(ResourcesCompat.getFont(this, R.font.speedTextFont));

        // Initialize list and adapter
        infoItems = new ArrayList<>();
        // The adapter starts with this empty list; each populate pass later gives it a replacement
        // list through setItems.
        infoAdapter = new WifiPasswordAdapter(this, infoItems);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.infoList.setLayoutManager(layoutManager);
        binding.infoList.setAdapter(infoAdapter);
        if (scanResult == null) {
            registerReceivers();
        } else {
            populateFromScanResult();
        }

        // Setup click listeners
        setupClickListeners();
    }

    /**
     * Sets up click listeners for all interactive elements.
     */
    private void setupClickListeners() {
        // Called last in onCreate because it needs passwordDialogBinding from setupPasswordDialog.
        // The dialog icon saves, while its badge, wired earlier, only dismisses.
        binding.toolbar.backButton.setOnClickListener(v -> onBackClicked(v));
        binding.toolbar.qrButton.setOnClickListener(v -> showQrCodeDialog(v));
        binding.toolbar.shareButton.setOnClickListener(v -> shareWifiInfo(v));
        passwordDialogBinding.icon.setOnClickListener(v -> savePassword(v));
    }

    /**
     * Populates UI with WiFi information from the scan result.
     */
    private void populateFromScanResult() {
        // Values come straight from the scan. The channel is derived from the frequency, and the
        // security text from the capabilities string.
        String ssid = scanResult.SSID;
        String bssid = scanResult.BSSID;
        int frequency = scanResult.frequency;
        int signalLevel = scanResult.level;
        int channel = WifiUtils.frequencyToChannel(frequency);
        String securityTypes = WifiUtils.getSecurityTypes(scanResult.capabilities);

        // Create info items list
        infoItems = new ArrayList<>();
        // Builds seven rows whose first four positions match the broadcast path, so index-based
        // readers work for both. Unlike that path, the password lookup runs even when the BSSID is
        // null or empty.
        infoItems.add(new WifiInfoItem("SSID", WifiUtils.stripQuotes(ssid)));
        infoItems.add(new WifiInfoItem("BSSID", bssid));
        infoItems.add(new WifiInfoItem("Password", passwordStore.getWifiPassword(bssid)));
        infoItems.add(new WifiInfoItem("Security", securityTypes));
        infoItems.add(new WifiInfoItem("Frequency", signalLevel + " dBm"));
        frequencyFormat.setRoundingMode(RoundingMode.DOWN);
        infoItems.add(new WifiInfoItem(
                "Bandwidth",
                describeBandwidth(frequency)
        ));
        infoItems.add(new WifiInfoItem("Channels", channel + ""));
        // Update adapter
        infoAdapter.showPasswords = true;
        infoAdapter.setItems(infoItems);
        infoAdapter.setListener(this);
        // Update signal strength speedometer
        binding.speedView.speedTo(WifiManager.calculateSignalLevel(signalLevel, 101), 4000L);
        binding.speedView.setWithTremble(false);
    }

    @Override
    public void onCopy(String password) {
        // The adapter calls this with the stored password. The dialog is titled with the SSID,
        // prefilled, and its cursor placed after the last character so editing continues at the
        // end.
        passwordDialogBinding.label.setText(infoItems.get(0).getValue());
        passwordDialogBinding.input.setText(password);
        passwordDialogBinding.input.setError(null);
        passwordDialogBinding.input.setSelection(password.length());
        passwordDialog.show();
        passwordDialogBinding.input.requestFocus();
        // The keyboard request waits 300 ms after show and requestFocus, giving the newly shown
        // dialog time to take focus first.
        new Handler().postDelayed(() -> showKeyboardForPassword(), 300);
    }

    @Override
    public void onReveal() {
        // Opens the same dialog as onCopy but with an empty input, for entering a password that is
        // not yet stored.
        passwordDialogBinding.label.setText(infoItems.get(0).getValue());
        passwordDialogBinding.input.setText("");
        passwordDialogBinding.input.setError(null);
        passwordDialog.show();
        passwordDialogBinding.input.requestFocus();
        new Handler().postDelayed(() -> showKeyboardForEmptyPassword(), 300);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // unregisterReceiver throws for a receiver that was never registered, so the flags limit
        // unregistering to the broadcast path.
        if (stateReceiverRegistered && stateReceiver != null) {
            unregisterReceiver(stateReceiver);
        }
        if (dataReceiverRegistered && wifiInfoReceiver != null) {
            unregisterReceiver(wifiInfoReceiver);
        }
    }
}
