/*
 * Runs a two-phase network speed test, download then upload, through an NDTTest subclass. It shows
 * live speeds on a speedometer, saves each completed run to a history database and lets the result
 * be shared as text. Start sets speedTestStarted and begins the download phase. Library callbacks
 * post their view updates with runOnUiThread. A finished download schedules the upload after a
 * delay, and a finished upload schedules the completed state and the history insert. The flags
 * testRunning, speedTestStarted and finished are shared with the back-press confirmation and the
 * network-loss callback, which can cancel a run at any point. The network callback is registered
 * in onCreate and unregistered in onDestroy.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import okhttp3.OkHttpClient;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdsInitializer;
import app.binding.ItemCardBinding;
import app.binding.SpeedTestBinding;
import app.wifi.SpeedTestHistoryDbHelper;
import app.wifi.TransitionUtils;
import app.wifi.WifiUtils;

import java.text.DecimalFormat;

import net.measurementlab.ndt7.android.NDTTest;
import net.measurementlab.ndt7.android.models.ClientResponse;
import net.measurementlab.ndt7.android.models.Measurement;
import net.measurementlab.ndt7.android.utils.DataConverter;

import viewpassword.wifi.wifipasswordviewergenerate.R;

public class ScreenSpeedTest extends AppCompatActivity {

    ConnectivityManager connectivityManager;
    NetworkInfo networkInfo;
    /**
     * One decimal place: 12.345 formats as "12.3". The same strings are later shared and stored in
     * history.
     */
    private final DecimalFormat speedFormat = new DecimalFormat("0.0");
    /**
     * testRunning is set by startTest and cleared in onFinished. speedTestStarted marks a run the
     * user started and is cleared on network loss or when the user leaves. Progress and finish
     * callbacks, and the queued upload start, are ignored while it is false.
     */
    boolean testRunning = false;
    boolean speedTestStarted = false;
    /**
     * Registered for networks with internet over Wi-Fi or cellular. Only onLost acts, and it posts
     * to the UI thread because the reset touches views.
     */
    ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
        }

        // Clears speedTestStarted before stopping, so late progress or finish callbacks and a
        // queued upload start are dropped. It then puts the gauge, texts, start button and share
        // button back in their idle state.
        private void resetSpeedTest() {
            speedTestStarted = false;
            speedTest.stopTest();
            binding.speedometer.speedTo(0f);
            binding.speedometer.setSpeedometerColor(getColor(R.color.idleColor));
            binding.startButton.setVisibility(View.VISIBLE);
            binding.downloadSpeedText.setText("--");
            binding.uploadSpeedText.setText("--");
            binding.serverText.setText("");
            binding.header.shareButton.setVisibility(View.GONE);
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        }

        @Override
        public void onLost(Network network) {
            // Fires for any matching network that is lost, whether or not a test is running.
            runOnUiThread(() -> resetSpeedTest());
        }
    };

    /**
     * While a phase is running it reuses resultDialog as a confirmation, rebinding both buttons on
     * every press; otherwise it finishes with a fade. Between phases testRunning is false, so back
     * leaves immediately.
     */
    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            if (testRunning) {
                dialogBinding.subtitleText.setText("Go Back");
                dialogBinding.titleText.setText("The speed test is not complete yet. Do you really want to go back?");
                dialogBinding.cancelButton.setOnClickListener(v -> dismissDialog(v));
                dialogBinding.confirmButton.setOnClickListener(v -> onLeaveClick(v));
                resultDialog.show();
                return;
            }
            finish();
            TransitionUtils.applyFadeTransition(ScreenSpeedTest.this);
        }

        private void dismissDialog(View v) {
            resultDialog.dismiss();
        }

        // Clears speedTestStarted first so callbacks from the stopped test are ignored, then
        // finishes after 1000 ms.
        private void onLeaveClick(View v) {
            resultDialog.dismiss();
            speedTestStarted = false;
            if (testRunning) {
                speedTest.stopTest();
            }
            new Handler().postDelayed(() -> leaveScreen(), 1000);
        }

        private void leaveScreen() {
            finish();
            TransitionUtils.applyFadeTransition(ScreenSpeedTest.this);
        }
    };

    SpeedTestBinding binding;
    SpeedTestCallback speedTest;
    private AdView adView;
    Dialog resultDialog;
    ItemCardBinding dialogBinding;

    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (widthPixels / density));
    }

    private String getCarrierName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context
                .TELEPHONY_SERVICE);
        return manager.getNetworkOperatorName();
    }

    /**
     * getSSID may return the name wrapped in double quotes; they are stripped only when both ends
     * have one, so "\"Home\"" becomes "Home".
     */
    private String getWifiSsid(Context c) {
        WifiManager wifiManager = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
        String ssid = wifiManager.getConnectionInfo().getSSID();
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Built once in onCreate and reused by the back confirmation. It cannot be cancelled, so only
     * its buttons close it. The 320 dp width is set on both the content params and the window, the
     * background is transparent and the dim is 0.98.
     */
    private void createResultDialog() {
        dialogBinding = ItemCardBinding.inflate(getLayoutInflater());
        resultDialog = new Dialog(this);
        resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        resultDialog.setCancelable(false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) WifiUtils.dpToPx(this, 320), ViewGroup.LayoutParams.WRAP_CONTENT
        );
        resultDialog.setContentView(dialogBinding.getRoot(), params);
        resultDialog.getWindow().setLayout((int) WifiUtils.dpToPx(this, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
        resultDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        resultDialog.getWindow().setDimAmount(0.98f);
    }

    private void onHistoryClick(View v) {
        Intent i = new Intent(this, ScreenSpeedTestHistory.class);
        startActivity(i);
    }

    private void onBackClick(View v) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Clears the previous result before checking the network; without a network it shows a toast
     * and returns with every result row hidden. Otherwise it resets finished so onUploadFinished
     * runs once per run. INVISIBLE keeps the start button's layout space while it is hidden.
     */
    private void startSpeedTest(View view) {
        binding.header.shareButton.setVisibility(View.GONE);
        binding.downloadSpeedText.setText("--");
        binding.uploadSpeedText.setText("--");
        binding.currentSpeedText.setText("--");
        binding.currentSpeedRow.setVisibility(View.GONE);
        binding.downloadRow.setVisibility(View.GONE);
        binding.uploadRow.setVisibility(View.GONE);
        binding.serverRow.setVisibility(View.GONE);
        binding.serverText.setVisibility(View.GONE);

        if (!WifiUtils.isNetworkAvailable(this)) {
            WifiUtils.showToast(this, "Connect to network to measure speed test.", Toast.LENGTH_SHORT, 2);
            return;
        }
        speedTestStarted = true;
        finished = false;
        binding.currentSpeedRow.setVisibility(View.VISIBLE);
        binding.downloadRow.setVisibility(View.VISIBLE);
        binding.serverRow.setVisibility(View.VISIBLE);
        binding.serverText.setVisibility(View.VISIBLE);
        binding.statusText.setVisibility(View.GONE);
        binding.speedometer.setSpeedometerColor(getColor(R.color.activeColor));
        binding.speedometer.speedTo(0f);
        binding.startButton.setVisibility(View.INVISIBLE);
        speedTest.startTest(NDTTest.TestType.DOWNLOAD);
    }

    /**
     * networkInfo is the snapshot taken in onCreate, so the Wi-Fi or carrier line reflects the
     * network when the screen opened; with another network type that line is empty. Speeds and
     * server are read back from the displayed texts.
     */
    private void shareResult(View v) {
        String text = "";
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            int networkType = networkInfo.getType();
            if (networkType == ConnectivityManager.TYPE_WIFI) {
                String ssid = getWifiSsid(this);
                text = "Connected to \"" + ssid + "\"";
            } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
                String carrier = getCarrierName(this);
                text = "Connected to " + carrier;
            }
        }
        text = text + "\n";
        text = text + "Server location : " + binding.serverText.getText().toString() + "\n";
        text = text + "Download speed = " + binding.downloadSpeedText.getText().toString() + " Mbps\n";
        text = text + ("Upload speed = " + binding.uploadSpeedText.getText().toString() + " Mbps\n\n");
        text = text + "I got this internet speed test result using ";
        WifiUtils.shareText(this, text);
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private void setupClickListeners() {
        binding.header.backButton.setOnClickListener(v -> onBackClick(v));
        binding.startButton.setOnClickListener(v -> startSpeedTest(v));
        binding.header.shareButton.setOnClickListener(v -> shareResult(v));
    }

    /**
     * Updates the gauge and both the download and current texts with one value, and keeps upload
     * at "--" during the download phase.
     */
    private void showDownloadSpeed(ClientResponse measurement) {
        double speedMbps = DataConverter.convertToMbps(measurement);
        binding.speedometer.speedTo(Float.parseFloat(String.valueOf(speedMbps)));
        String downloadSpeed = speedFormat.format(speedMbps);
        binding.downloadSpeedText.setText(downloadSpeed);
        binding.currentSpeedText.setText(downloadSpeed);
        binding.uploadSpeedText.setText("--");
    }

    /**
     * Same as the download path but fills the upload text, leaving the download result shown.
     */
    private void showUploadSpeed(ClientResponse measurement) {
        double uploadSpeed = DataConverter.convertToMbps(measurement);
        binding.speedometer.speedTo(Float.parseFloat(String.valueOf(uploadSpeed)));
        String speedText = speedFormat.format(uploadSpeed);
        binding.uploadSpeedText.setText(speedText);
        binding.currentSpeedText.setText(speedText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SpeedTestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdsInitializer.initialize(this, "");

        if (WifiUtils.isWifiOrMobileConnected(this)) {
            binding.adSection.setVisibility(View.VISIBLE);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.adUnitId));
            binding.adContainer.addView(adView);
            loadAd();
        } else {
            binding.adSection.setVisibility(View.GONE);
        }

        getOnBackPressedDispatcher().addCallback(backCallback);
        binding.header.backButton.setVisibility(View.VISIBLE);
        binding.header.historyButton.setVisibility(View.VISIBLE);
        binding.header.titleText.setText("Speed Test");
        binding.header.historyButton.setOnClickListener(v -> onHistoryClick(v));
        createResultDialog();

        // One instance serves both phases of every run.
        speedTest = new SpeedTestCallback(null);
        // Transport types added to one request are alternatives, so either Wi-Fi or cellular with
        // internet matches.
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .build();
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivityManager.registerNetworkCallback(request, networkCallback);
        // Captured once and used only by shareResult.
        networkInfo = connectivityManager.getActiveNetworkInfo();

        setupClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        connectivityManager.unregisterNetworkCallback(networkCallback);
    }

    // Guards against handling the end of the upload phase more than once.
    private boolean finished = false;

    class SpeedTestCallback extends NDTTest {
        public SpeedTestCallback(OkHttpClient httpClient) {
            super(httpClient);
        }

        @Override
        public void onDownloadProgress(ClientResponse measurement) {
            super.onDownloadProgress(measurement);
            if (speedTestStarted) {
                runOnUiThread(() -> showDownloadProgress(measurement));
            }
        }

        @Override
        public void onUploadProgress(ClientResponse measurement) {
            super.onUploadProgress(measurement);
            if (speedTestStarted) {
                runOnUiThread(() -> showUploadProgress(measurement));
            }
        }

        private void showDownloadProgress(ClientResponse measurement) {
            showDownloadSpeed(measurement);
        }

        private void showUploadProgress(ClientResponse measurement) {
            showUploadSpeed(measurement);
        }

        @Override
        public void onMeasurementDownloadProgress(Measurement m) {
            super.onMeasurementDownloadProgress(m);
        }

        @Override
        public void onMeasurementUploadProgress(Measurement m) {
            super.onMeasurementUploadProgress(m);
        }

        /**
         * testRunning is set after the library start call returns, for both the download and
         * upload phases.
         */
        @Override
        public void startTest(NDTTest.TestType testKind) {
            super.startTest(testKind);
            testRunning = true;
        }

        /**
         * testRunning is cleared on every finish. A result is used only when the run is still
         * wanted and a final response exists; otherwise the phase ends silently.
         */
        @Override
        public void onFinished(ClientResponse lastClientResponse, Throwable exception, NDTTest.TestType testKind) {
            testRunning = false;
            if (!speedTestStarted || lastClientResponse == null) {
                return;
            }
            if (testKind == NDTTest.TestType.DOWNLOAD) {
                runOnUiThread(() -> onDownloadFinished());
            } else if (testKind == NDTTest.TestType.UPLOAD) {
                runOnUiThread(() -> onUploadFinished());
            }
        }

        /**
         * Returns the gauge to zero over 1000 ms, then starts upload 2000 ms later unless the run was
         * reset or left in the meantime. In that gap testRunning is false.
         */
        private void onDownloadFinished() {
            binding.speedometer.speedTo(0, 1000);
            new Handler().postDelayed(() -> startUploadPhase(), 2000);
        }

        /**
         * Checks the flag again because a network loss or leaving can happen during the 2000 ms
         * gap. It swaps the download row for the upload row and switches to the upload colour.
         */
        private void startUploadPhase() {
            if (!speedTestStarted) {
                return;
            }
            speedTest.startTest(NDTTest.TestType.UPLOAD);
            binding.downloadRow.setVisibility(View.GONE);
            binding.uploadRow.setVisibility(View.VISIBLE);
            binding.speedometer.setSpeedometerColor(getColor(R.color.uploadColor));
        }

        /**
         * Sets finished before scheduling, so a repeated upload finish in the same run cannot
         * schedule a second completion or history insert.
         */
        private void onUploadFinished() {
            if (finished) return;
            finished = true;

            binding.speedometer.speedTo(0, 1000);
            binding.header.shareButton.setVisibility(View.VISIBLE);

            // 1500 ms leaves time for the 1000 ms return-to-zero animation before the gauge is
            // stopped.
            new Handler().postDelayed(() -> showTestCompleted(), 1500);
        }

        /**
         * Saves the server, download and upload strings as displayed, in the "0.0" format, with a
         * millisecond epoch timestamp. The helper is opened and closed for this one insert. The
         * start button shows the completed icon but keeps its listener, so pressing it starts a
         * new run.
         */
        private void showTestCompleted() {
            binding.speedometer.stop();
            binding.speedometer.setWithTremble(false);
            binding.currentSpeedText.setText("--");
            binding.currentSpeedRow.setVisibility(View.GONE);
            binding.downloadRow.setVisibility(View.GONE);
            binding.uploadRow.setVisibility(View.GONE);
            binding.serverRow.setVisibility(View.GONE);
            binding.serverText.setVisibility(View.GONE);
            binding.statusText.setVisibility(View.VISIBLE);
            binding.statusText.setText("Test Completed");
            binding.speedometer.setSpeedometerColor(getColor(R.color.idleColor));
            binding.startButton.setImageResource(R.drawable.completedIcon);
            binding.startButton.setVisibility(View.VISIBLE);

            SpeedTestHistoryDbHelper historyDbHelper = new SpeedTestHistoryDbHelper(ScreenSpeedTest.this);
            historyDbHelper.insert(binding.serverText.getText().toString(),
                    binding.downloadSpeedText.getText().toString(),
                    binding.uploadSpeedText.getText().toString(),
                    System.currentTimeMillis());
            historyDbHelper.close();
        }

        /**
         * Posted to the UI thread because it sets a view's text.
         */
        @Override
        public void onServerName(String name) {
            runOnUiThread(() -> showServerName(name));
        }

        private void showServerName(String name) {
            binding.serverText.setText(name);
        }
    }
}
