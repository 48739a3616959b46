/*
 * Opens the camera QR scanner as soon as the screen is created. Content that starts with "WIFI" is
 * split into SSID, security type and password, which are shown as rows in a list. Results arrive
 * through scanLauncher into handleScanResult, which stores them in the ssid, password and
 * securityType fields; the copy, save and share buttons read those fields later, so they expect a
 * successful scan first. Other content opens a reusable error dialog whose icon rescans, and an
 * empty or cancelled scan closes the screen. A banner ad is created and loaded only while a
 * network is connected.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanIntentResult;
import com.journeyapps.barcodescanner.ScanOptions;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.WifiPasswordAdapter;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.wifi.TransitionUtils;
import app.wifi.WifiDatabase;
import app.wifi.WifiUtils;

import app.binding.HomeBinding;
import app.binding.ImageTextCardBinding;

import app.ads.AdsInitializer;

import app.model.WifiInfoItem;

import viewpassword.wifi.wifipasswordviewergenerate.R;

public class ScreenQrConnect extends AppCompatActivity {
    HomeBinding binding;
    ImageTextCardBinding errorBinding;
    Dialog errorDialog;
    private AdView adView;
    WifiPasswordAdapter detailsAdapter;
    LinearLayoutManager layoutManager;
    String ssid;
    String password;
    String securityType;
    /**
     * Raw list of WifiInfoItem rows, rebuilt on every accepted scan and handed to a new adapter.
     */
    ArrayList details;
    WifiDatabase database;
    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the activity result API requires; each result is forwarded to handleScanResult.
     */
    private final ActivityResultLauncher<ScanOptions> scanLauncher=registerForActivityResult(new ScanContract(), result->onScanResultCallback(this,result));

    public static void onScanResultCallback(ScreenQrConnect screen,ScanIntentResult result){
        screen.handleScanResult(result);
    }


    /**
     * Created enabled, so every back press finishes this screen, followed by a fade transition.
     */
    OnBackPressedCallback backCallback=new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            finish();
            TransitionUtils.applyFadeTransition(ScreenQrConnect.this);
        }
    };

    /**
     * Returns the text between "key:" and the next ';' not escaped by a backslash, with the
     * escaping backslashes taken out, or "" when the key is absent. For
     * "WIFI:S:Home\;1;T:WPA;P:abc123;;", key "S" gives "Home;1", "T" gives "WPA" and "P" gives
     * "abc123". Only the first match is used.
     */
    private static String extractField(String qrCodeContent, String key) {
        // The group takes either a backslash and any one character, or any character that is
        // neither ';' nor a backslash. An escaped "\;" therefore stays inside the value, and the
        // match ends at the first bare ';'. The key text goes into the pattern as given.
        Pattern pattern = Pattern.compile(key + ":((?:\\\\.|[^;\\\\])*)");
        Matcher matcher = pattern.matcher(qrCodeContent);
        if (matcher.find()) {
            // Each backslash is dropped and the character after it is kept, so the two-backslash
            // text "a\\b" becomes "a\b".
            return matcher.group(1).replaceAll("\\\\(.)", "$1");
        }
        return "";
    }
    /**
     * Converts the display width from pixels to dp, the unit the adaptive banner size takes. For
     * example, 1080 px at density 2.75 gives 392.7, which the cast truncates to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Built once in onCreate and reused for each invalid scan. It cannot be cancelled, so it
     * closes only through its icon, which rescans. The 320 dp width is set on both the content
     * params and the window. The transparent window background lets the card's own shape show, and
     * a 0.98 dim nearly hides the screen behind it.
     */
    private void setupErrorDialog(){
        errorBinding=ImageTextCardBinding.inflate(getLayoutInflater());
        errorDialog=new Dialog(this);
        errorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        errorDialog.setCancelable(false);

        int dialogWidth=(int) WifiUtils.dpToPx(this,320);
        ViewGroup.LayoutParams params=new LinearLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        errorDialog.setContentView(errorBinding.getRoot(), params);

        Window window=errorDialog.getWindow();
        window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setDimAmount(0.98f);
        errorBinding.icon.setOnClickListener(view -> onScanAgainClick(view));
    }
    private void dismissErrorDialog(){
        errorDialog.dismiss();
    }
    /**
     * The scanner is launched first. The dialog is dismissed 100 ms later through a Handler on the
     * current (main) looper.
     */
    private void onScanAgainClick(View view){
        launchScanner();
        new Handler().postDelayed(()->dismissErrorDialog(),100);
    }
    private void handleScanResult(ScanIntentResult result){
        if (result.getContents()!=null && !result.getContents().isEmpty()){
            // Only the prefix is checked, so "WIFI:S:Cafe;T:nopass;;" passes. Any field missing
            // from the content comes back from extractField as "".
            if (result.getContents().startsWith("WIFI")){
                ssid=extractField(result.getContents(),"S");
                securityType=extractField(result.getContents(),"T");
                password=extractField(result.getContents(),"P");
                details=new ArrayList();
                details.add(new WifiInfoItem("SSID",ssid));
                // "nopass" marks an open network. For the example above, the rows are SSID "Cafe"
                // and Type "Public/Open Wifi", with no Password row.
                if (!securityType.equals("nopass")){
                    details.add(new WifiInfoItem("Password",password));
                }
                details.add(new WifiInfoItem("Type",securityType.equals("nopass")?"Public/Open Wifi":securityType));
                // Each accepted scan sets a fresh adapter and layout manager, replacing the rows
                // from any earlier scan.
                detailsAdapter=new WifiPasswordAdapter(this,details);
                layoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
                binding.recyclerView.setLayoutManager(layoutManager);
                binding.recyclerView.setAdapter(detailsAdapter);
            }else {
                errorBinding.label.setText("Invalid QR code");
                errorDialog.show();
            }
        }else {
            // Null or empty contents, such as when the scanner is closed without reading a code,
            // end this screen instead of showing an error.
            finish();
            TransitionUtils.applyFadeTransition(this);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=HomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());


        AdsInitializer.initialize(this,"");
        // adView is created and loaded only in this branch. loadAd is called only from here, so it
        // never runs with a null adView. Without a network the whole ad header is hidden.
        if (WifiUtils.isWifiOrMobileConnected(this)) {
            binding.headerLayout.setVisibility(View.VISIBLE);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.bannerAdUnitId));
            binding.adContainer.addView(adView);
            loadAd();
        }else {
            binding.headerLayout.setVisibility(View.GONE);
        }

        getOnBackPressedDispatcher().addCallback(backCallback);

        binding.includedInfo.backButton.setVisibility(View.VISIBLE);
        binding.includedInfo.historyButton.setVisibility(View.VISIBLE);
        binding.includedInfo.shareButton.setVisibility(View.VISIBLE);
        binding.includedInfo.titleText.setText("QR Info");

        database=new WifiDatabase(this);

        // The error dialog is built before the first scan is launched, so it exists when
        // handleScanResult shows it.
        setupErrorDialog();

        launchScanner();

        setupListeners();
    }

    private void onBackClick(View view){
        getOnBackPressedDispatcher().onBackPressed();
    }
    private void onHistoryClick(View view){
        startActivity(new Intent(this,ScreenQrHistory.class));
        TransitionUtils.applyExitTransition(this);
    }
    /**
     * Expects securityType from a successful scan. Open networks copy nothing, but every click
     * opens the system Wi-Fi settings after setting the static flag on ScreenHome. The toast is
     * shown only up to API 32 (S_V2), because newer Android versions show their own clipboard
     * confirmation.
     */
    private void onCopyPasswordClick(View view){
        if(!securityType.equals("nopass")){
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Copied text", password);
            clipboardManager.setPrimaryClip(clipData);

            if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.S_V2)WifiUtils.showToast(this,"Password copied",Toast.LENGTH_SHORT,1);
        }
        // Open the WiFi settings
        ScreenHome.openedSettings=true;
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
    /**
     * Each click passes the last scanned values to saveQr, including any empty strings that
     * extractField returned.
     */
    private void onSaveClick(View view){
        database.saveQr(ssid,password,securityType);
        WifiUtils.showToast(this,"QR saved",Toast.LENGTH_SHORT,1);
    }
    /**
     * For an open network named Cafe, this builds "SSID = Cafe\n\nType = Public/Open Wifi\n\n". A
     * secured network also gets a Password line between the two. The closing phrase is appended
     * before the text is shared.
     */
    private void onShareClick(View view){
        String securityName= securityType.equals("nopass")?"Public/Open Wifi":securityType;
        String details= "SSID = "+ssid + "\n\n";
        if(!securityType.equals("nopass"))details+="Password = "+password + "\n\n";
        details+="Type = "+securityName + "\n\n";
        WifiUtils.shareText(this,details+"I got this Wi-Fi information using ");
    }

    /**
     * Limits the scanner to QR codes and uses camera id 0. It lets the scanner rotate with the
     * device, beeps on a read and returns the barcode image with the result. The trailing newlines
     * add blank lines under the prompt text.
     */
    private void launchScanner(){
        ScanOptions options=new ScanOptions();
        options.setDesiredBarcodeFormats("QR_CODE");
        options.setPrompt("Scan QR Code to Connect to Wifi\n\n\n\n\n");
        options.setCameraId(0);
        options.setOrientationLocked(false);
        options.setBeepEnabled(true);
        options.setBarcodeImageEnabled(true);
        scanLauncher.launch(options);
    }
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Set the adaptive ad size on the ad view.
        AdSize adSize = getAdSize();
        // The size must be set on the AdView before loadAd is called.
        adView.setAdSize(adSize);

        // Start loading the ad.
        adView.loadAd(adRequest);
    }
    /**
     * Listeners are attached after the first scan is launched; results are delivered later through
     * scanLauncher, not through these buttons.
     */
    private void setupListeners(){
        binding.includedInfo.backButton.setOnClickListener(view -> onBackClick(view));
        binding.includedInfo.historyButton.setOnClickListener(view -> onHistoryClick(view));
        binding.iconOne.setOnClickListener(view -> onCopyPasswordClick(view));
        binding.iconTwo.setOnClickListener(view -> onSaveClick(view));
        binding.includedInfo.shareButton.setOnClickListener(view -> onShareClick(view));
    }

}
