/*
 * Home screen of a Wi-Fi tool. It shows the current Wi-Fi status and exactly one prompt, chosen
 * from the Wi-Fi state, the location permission and the GPS provider, and it starts the feature
 * screens from its buttons. Status reaches it through broadcasts: ReceiverWifiStateHandler is
 * registered for system Wi-Fi and connectivity changes, and wifiStatusReceiver handles an in-app
 * broadcast carrying "wifi_status" and "ssid" extras. Screens that need location keep their target
 * in pendingActivity, and the permission result, the GPS provider receiver and onResume open it
 * once permission and GPS are in place. It also shows an adaptive banner ad when online and copies
 * a flag from Firebase Realtime Database into preferences.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import static app.wifi.DeviceAccessChecks.hasLocationPermission;
import static app.wifi.DeviceAccessChecks.isCameraPermissionGranted;
import static app.wifi.DeviceAccessChecks.isGpsProviderEnabled;
import static app.wifi.TransitionUtils.applyExitTransition;
import static app.wifi.WifiConnectionState.CONNECT;
import static app.wifi.WifiConnectionState.OFF;
import static app.wifi.WifiConnectionState.ON;
import static app.wifi.WifiUtils.dpToPx;
import static app.wifi.WifiUtils.isWifiOrMobileConnected;
import static app.wifi.WifiUtils.stripQuotes;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.ads.AdsInitializer;

import app.binding.CardSelectionBinding;
import app.binding.DetailCardBinding;
import app.binding.ScreenHomeBinding;

import app.wifi.AppPreferences;
import helpers.StringPreferences;
import app.wifi.WifiConnectionState;

import viewpassword.wifi.wifipasswordviewergenerate.R;
import viewpassword.wifi.wifipasswordviewergenerate.WifiReceivers.ReceiverWifiStateHandler;
import viewpassword.wifi.wifipasswordviewergenerate.WifiRatingLib.AppRater;

public class ScreenHome extends AppCompatActivity {


    public static boolean sessionFlag = false;
    /**
     * Set to true when ScreenWifiInfo is reached through the permission prompt, the GPS prompt or
     * wifiInfoButton, and to false when it is opened from readyPrompt. Because it is static, other
     * screens can read it without an instance.
     */
    public static boolean returningToWifiInfo = false;
    /**
     * Created in onCreate only when a network is connected, and stays null otherwise. loadAd is
     * called only from that branch.
     */
    private AdView adView;


    /**
     * Maps the "wifi_status" extra to a state: "off" gives OFF, "connect" gives CONNECT, and any
     * other value, null included, gives ON with the SSID shown. For example, status null with ssid
     * "<unknown ssid>" sets ON and shows "Unknown".
     */
    private final BroadcastReceiver wifiStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String status = intent.getStringExtra("wifi_status");
            if ("off".equals(status)) {
                wifiState = OFF;
                binding.statusIcon.setImageResource(R.drawable.wifi_off_icon);
                binding.statusText.setText("Wifi Off");
                binding.ssidRow.setVisibility(View.GONE);

            } else if ("connect".equals(status)) {
                wifiState = CONNECT;
                binding.statusIcon.setImageResource(R.drawable.wifi_on_icon);
                binding.statusText.setText("Connect To Network");
                binding.ssidRow.setVisibility(View.GONE);

            } else {
                wifiState = ON;
                String ssid = intent.getStringExtra("ssid");
                binding.statusIcon.setImageResource(R.drawable.wifi_on_icon);

                if (ssid != null && !ssid.isEmpty()) {
                    // Any SSID containing "<unknown ssid>" is shown as "Unknown". Other SSIDs are
                    // passed through stripQuotes first.
                    binding.statusText.setText(ssid.contains("<unknown ssid>") ? "Unknown" : stripQuotes(ssid));
                } else {
                    binding.statusText.setText("Unknown");
                }

                binding.ssidRow.setVisibility(View.VISIBLE);
            }

            // All five prompts are hidden first, so after the chain below exactly one of them is
            // visible.
            binding.permissionPrompt.setVisibility(View.GONE);
            binding.wifiOffPrompt.setVisibility(View.GONE);
            binding.connectPrompt.setVisibility(View.GONE);
            binding.gpsPrompt.setVisibility(View.GONE);
            binding.readyPrompt.setVisibility(View.GONE);

            // Priority is Wi-Fi off, then not connected, then missing location permission, then
            // GPS off, and otherwise ready. For example, ON with permission granted but GPS off
            // shows gpsPrompt.
            if (wifiState.equals(OFF)) {
                binding.wifiOffPrompt.setVisibility(View.VISIBLE);
            } else if (wifiState.equals(CONNECT)) {
                binding.connectPrompt.setVisibility(View.VISIBLE);
            } else {
                if (!hasLocationPermission(context)) {
                    binding.permissionPrompt.setVisibility(View.VISIBLE);
                } else if (!isGpsProviderEnabled(context)) {
                    binding.gpsPrompt.setVisibility(View.VISIBLE);
                } else {
                    binding.readyPrompt.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Reacts only to location provider changes. It uses them either to continue a pending
     * navigation or to redraw the prompts.
     */
    private final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null ||
                    !intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
                return;
            }

            // Cleared first, so a flag left from an earlier change cannot trigger navigation in
            // onResume unless the branch below sets it again.
            pendingNavigation = false;

            boolean gpsOn = isGpsProviderEnabled(context);

            // With GPS on and permission granted, no target means the receivers are re-registered
            // so the status refreshes. A pending target is instead left for onResume to open when
            // this activity is resumed. With permission still missing and a target pending,
            // permission is requested again.
            if (gpsOn) {
                if (hasLocationPermission(context)) {
                    if (pendingActivity == null) {
                        registerWifiReceivers();
                    } else {
                        pendingNavigation = true;
                    }
                } else if (pendingActivity != null) {
                    locationPermissionLauncher.launch(locationPermissions);
                }
            } else {
                // GPS was switched off, so the prompts are rebuilt from the last known wifiState
                // using the same priority chain as wifiStatusReceiver. In the ON state with
                // permission granted, this shows gpsPrompt.
                binding.permissionPrompt.setVisibility(View.GONE);
                binding.wifiOffPrompt.setVisibility(View.GONE);
                binding.connectPrompt.setVisibility(View.GONE);
                binding.gpsPrompt.setVisibility(View.GONE);
                binding.readyPrompt.setVisibility(View.GONE);

                if (wifiState.equals(OFF)) {
                    binding.wifiOffPrompt.setVisibility(View.VISIBLE);
                } else if (wifiState.equals(CONNECT)) {
                    binding.connectPrompt.setVisibility(View.VISIBLE);
                } else {
                    if (!hasLocationPermission(context)) {
                        binding.permissionPrompt.setVisibility(View.VISIBLE);
                    } else if (!isGpsProviderEnabled(context)) {
                        binding.gpsPrompt.setVisibility(View.VISIBLE);
                    } else {
                        binding.readyPrompt.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    /**
     * Only receivers flagged as registered are unregistered, because unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered. The Firebase listener is
     * removed so it no longer calls back into this finished activity.
     */
    @Override
    protected void onDestroy() {
        if (wifiStateReceiverRegistered && wifiStateReceiver != null) {
            unregisterReceiver(wifiStateReceiver);
        }
        if (statusReceiverRegistered && wifiStatusReceiver != null) {
            unregisterReceiver(wifiStatusReceiver);
        }
        if (locationReceiverRegistered && locationReceiver != null) {
            unregisterReceiver(locationReceiver);
        }
        if (offlineListener != null) {
            databaseRef.removeEventListener(offlineListener);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // binding has to be assigned before anything else here, since the receivers and every
        // setup method below write to its views.
        binding = ScreenHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdsInitializer.initialize(ScreenHome.this, "");

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                });

        // Each change of the "offline" node stores the string form of its "notification" child
        // under "notification_on_off" in "myapp" preferences. A missing node stores nothing. A
        // non-map value or a missing "notification" child throws inside the try, which is
        // swallowed and leaves the stored value unchanged.
        try {
            firebaseDatabase = com.google.firebase.database.FirebaseDatabase.getInstance();
            databaseRef = firebaseDatabase.getReference("offline");
            // The returned listener is kept so onDestroy can remove it from databaseRef.
            offlineListener = databaseRef.addValueEventListener(new com.google.firebase.database.ValueEventListener() {
                @Override
                public void onDataChange(@NonNull com.google.firebase.database.DataSnapshot snapshot) {
                    if (snapshot.exists()) {
                        try {

                            HashMap<String, Object> data = (HashMap<String, Object>) snapshot.getValue();

                            StringPreferences.setValue(ScreenHome.this, "myapp", "notification_on_off",data.get("notification").toString());

                        } catch (Exception ignored) {
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull com.google.firebase.database.DatabaseError error) {
                }
            });
        } catch (Exception ignored) {
        }

        // The ad is requested only if Wi-Fi or mobile data is connected when the activity is
        // created. Otherwise the ad area is hidden.
        if (isWifiOrMobileConnected(this)) {
            binding.adLayout.setVisibility(View.VISIBLE);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.bannerAdUnitId));
            binding.adContainer.addView(adView);
            loadAd();
        } else {
            binding.adLayout.setVisibility(View.GONE);
        }
        // wifiState starts as OFF until the first status broadcast arrives, so a gated button
        // tapped before then shows the "Turn on Wi-Fi" dialog.
        wifiState = OFF;
        binding.topBar.settingsButton.setVisibility(View.VISIBLE);
        binding.topBar.qrButton.setVisibility(View.VISIBLE);
        binding.topBar.titleText.setText("Wi-Fi Analyzer");

        // Back presses are intercepted. What happens next is left to AppRater.onAppLaunch, which
        // is given the rate dialog layout and its two button ids.
        getOnBackPressedDispatcher().addCallback(backPressCallback);

        // The dialogs must be built before setupClickListeners, which attaches listeners to
        // permissionDialogBinding. The launchers are registered here because
        // registerForActivityResult must be called before the activity is started.
        preferences = new AppPreferences(this);
        setupPermissionDialog();
        setupWifiDialog();
        registerPermissionLaunchers();
        setupClickListeners();
    }

    /**
     * If the GPS receiver marked a pending navigation, the target screen opens after a 100 ms
     * delay. Otherwise the receivers are registered again, which replaces the Wi-Fi state handler.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (pendingNavigation && pendingActivity != null) {
            new android.os.Handler().postDelayed(
                    () -> {
                        navigateToPendingActivity();
                    },
                    100
            );
        } else {
            registerWifiReceivers();
        }
    }

    /**
     * Set to true each time the user is sent to a system or app settings screen from this
     * activity.
     */
    public static boolean openedSettings = false;
    /**
     * The screen to open once location permission and GPS are available. Null means there is no
     * target. It is set by the list, connected, permission-prompt and GPS-prompt taps, and cleared
     * after navigating or by the other Wi-Fi dialogs.
     */
    Class pendingActivity = null;
    /**
     * Set only by locationReceiver and consumed in onResume.
     */
    boolean pendingNavigation = false;

    OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
        @Override public void handleOnBackPressed() {
            AppRater.onAppLaunch(
                    ScreenHome.this,
                    R.layout.rate_dialog_layout,
                    0,
                    R.id.rate_now_button,
                    R.id.rate_later_button,
                    "main"
            );
        }
    };

    /**
     * Clears both pending fields after starting the screen, so the next onResume registers
     * receivers instead of navigating again. It needs pendingActivity to be non-null, which
     * onResume checks.
     */
    private void navigateToPendingActivity() {
        Intent intent = new Intent(ScreenHome.this, pendingActivity);
        startActivity(intent);
        applyExitTransition(ScreenHome.this);

        pendingNavigation = false;
        pendingActivity = null;
    }


    /**
     * Replaced by a new instance on every registerWifiReceivers call.
     */
    ReceiverWifiStateHandler wifiStateReceiver;
    ScreenHomeBinding binding;
    ActivityResultLauncher<String[]> locationPermissionLauncher;
    ActivityResultLauncher<String> cameraPermissionLauncher;
    ActivityResultContracts.RequestMultiplePermissions locationPermissionContract;
    ActivityResultContracts.RequestPermission cameraPermissionContract;
    String cameraPermission = Manifest.permission.CAMERA;
    /**
     * Fine location comes first and coarse second. handleLocationPermissionResult reads the two
     * entries by these indexes.
     */
    String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    /**
     * The last Wi-Fi state seen. It is written by wifiStatusReceiver and read by every gated
     * button.
     */
    WifiConnectionState wifiState;
    Dialog permissionDialog;
    /**
     * A single dialog shared by the Wi-Fi-off, not-connected and location prompts. Each show
     * method rebinds its texts and button listeners.
     */
    Dialog wifiStateDialog;
    AppPreferences preferences;
    DetailCardBinding permissionDialogBinding;
    CardSelectionBinding wifiStateDialogBinding;

    FirebaseDatabase firebaseDatabase;
    DatabaseReference databaseRef;
    ValueEventListener offlineListener;

    /**
     * Set by registerWifiReceivers and read by onDestroy to decide what to unregister.
     */
    boolean wifiStateReceiverRegistered;
    boolean locationReceiverRegistered;
    boolean statusReceiverRegistered;

    /**
     * permissionPrompt tap. It targets ScreenWifiInfo and asks for location; the result handler
     * opens the screen if GPS is already on.
     */
    private void requestLocationForWifiInfo(View v) {
        returningToWifiInfo = true;
        pendingActivity = ScreenWifiInfo.class;
        locationPermissionLauncher.launch(locationPermissions);
    }

    /**
     * gpsPrompt tap. It targets ScreenWifiInfo and asks for GPS; once GPS turns on,
     * locationReceiver marks the navigation for onResume.
     */
    private void showLocationForWifiInfo(View v) {
        returningToWifiInfo = true;
        pendingActivity = ScreenWifiInfo.class;
        showLocationDialog();
    }

    private void registerPermissionLaunchers() {
        locationPermissionContract = new ActivityResultContracts.RequestMultiplePermissions();
        locationPermissionLauncher = registerForActivityResult(
            locationPermissionContract,
            this::handleLocationPermissionResult
        );

        cameraPermissionContract = new ActivityResultContracts.RequestPermission();
        cameraPermissionLauncher = registerForActivityResult(
            cameraPermissionContract,
            this::handleCameraPermissionResult
        );
    }

    /**
     * Decides on hasLocationPermission rather than on the result map. When granted with no target,
     * it only refreshes the receivers, so a tap with no target has to be repeated to navigate.
     */
    private void handleLocationPermissionResult(Map<String, Boolean> result) {
        if (hasLocationPermission(this)) {
            if (pendingActivity == null) {
                registerWifiReceivers();
            } else {
                if (isGpsProviderEnabled(this)) {
                    Intent intent = new Intent(ScreenHome.this, pendingActivity);
                    startActivity(intent);
                    applyExitTransition(ScreenHome.this);
                    // Opened now, so a later GPS change must not open it again.
                    pendingActivity = null;
                } else {
                    showLocationDialog();
                }
            }
        } else {
            // shouldShowRequestPermissionRationale returns false when a permission was denied with
            // "don't ask again". If either location permission returns false, the dialog that
            // leads to app settings is shown. If both return true, the user can simply be asked
            // again later.
            boolean fineShouldShow = shouldShowRequestPermissionRationale(locationPermissions[0]);
            boolean coarseShouldShow = shouldShowRequestPermissionRationale(locationPermissions[1]);

            if (!fineShouldShow || !coarseShouldShow) {
                permissionDialogBinding.subtitle.setText("Location Permission");
                permissionDialog.show();
            }
            else {
                return;
            }
        }
    }

    /**
     * Opens the QR screen when granted. When denied and the rationale check returns false, the
     * settings dialog is shown with "Camera Permission".
     */
    private void handleCameraPermissionResult(boolean isGranted) {
        if (isGranted) {
            Intent intent = new Intent(ScreenHome.this, ScreenQrConnect.class);
            startActivity(intent);
            applyExitTransition(ScreenHome.this);
        } else {
            boolean shouldShow = shouldShowRequestPermissionRationale(cameraPermission);

            if (!shouldShow) {
                permissionDialogBinding.subtitle.setText("Camera Permission");
                permissionDialog.show();
            }
        }
    }

    /**
     * The prompts, top bar and feature buttons are wired here. The last two lines need
     * permissionDialogBinding, which setupPermissionDialog creates.
     */
    private void setupClickListeners() {
        binding.topBar.settingsButton.setOnClickListener(this::openSettings);
        binding.topBar.qrButton.setOnClickListener(this::onCameraClick);
        binding.wifiOffPrompt.setOnClickListener(this::showTurnOnWifiDialog);
        binding.connectPrompt.setOnClickListener(this::showConnectNetworkDialog);
        binding.permissionPrompt.setOnClickListener(this::requestLocationForWifiInfo);
        binding.gpsPrompt.setOnClickListener(this::showLocationForWifiInfo);
        binding.readyPrompt.setOnClickListener(this::onWifiInfoClick);

        binding.wifiInfoButton.setOnClickListener(this::onWifiInfoCheckedClick);
        binding.wifiListButton.setOnClickListener(this::onWifiListClick);
        binding.connectedWifiButton.setOnClickListener(this::onConnectedWifiClick);
        binding.passwordGeneratorButton.setOnClickListener(this::openPasswordGenerator);
        binding.speedTestButton.setOnClickListener(this::openSpeedTest);
        binding.ipCalculatorButton.setOnClickListener(this::openIpCalculator);
        binding.ipHostConverterButton.setOnClickListener(this::openIpHostConverter);
        binding.allWifiSinglesButton.setOnClickListener(this::openAllWifiSingles);
        binding.vendorsButton.setOnClickListener(this::openVendors);
        binding.myWifiInfoButton.setOnClickListener(this::openMyWifiInfo);
        binding.pingTraceRouteButton.setOnClickListener(this::openPingTraceRoute);

        // The icon only closes the dialog, while the thumbnail closes it and opens the app's
        // settings page.
        permissionDialogBinding.icon.setOnClickListener(this::dismissPermissionDialog);
        permissionDialogBinding.thumbnail.setOnClickListener(this::openAppSettings);
    }

    /**
     * The dialog cannot be cancelled, so only the icon or the thumbnail closes it. Both the
     * content and the window are set to 320 dp wide with wrapped height, and a 0.98 dim leaves the
     * screen behind almost hidden.
     */
    private void setupPermissionDialog() {
        permissionDialogBinding = DetailCardBinding.inflate(getLayoutInflater());
        permissionDialog = new Dialog(this);
        permissionDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        permissionDialog.setCancelable(false);

        int width = (int) dpToPx(this, 320);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        permissionDialog.setContentView(permissionDialogBinding.getRoot(), layoutParams);

        android.view.Window window = permissionDialog.getWindow();
        Objects.requireNonNull(window).setLayout((int) dpToPx(this, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
        permissionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        permissionDialog.getWindow().setDimAmount(0.98f);
    }

    /**
     * Built the same way as the permission dialog: not cancellable, 320 dp wide, transparent
     * background and 0.98 dim.
     */
    private void setupWifiDialog() {
        wifiStateDialogBinding = CardSelectionBinding.inflate(getLayoutInflater());
        wifiStateDialog = new Dialog(this);
        wifiStateDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        wifiStateDialog.setCancelable(false);

        int width = (int) dpToPx(this, 320);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        wifiStateDialog.setContentView(wifiStateDialogBinding.getRoot(), layoutParams);

        android.view.Window window = wifiStateDialog.getWindow();
        Objects.requireNonNull(window).setLayout((int) dpToPx(this, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
        wifiStateDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        wifiStateDialog.getWindow().setDimAmount(0.98f);
    }

    /**
     * Each call replaces the ReceiverWifiStateHandler with a new one, which is handed the current
     * Wi-Fi state again. The other two receivers are registered by the first call only. All three
     * are marked registered for onDestroy.
     */
    private void registerWifiReceivers() {
        if (wifiStateReceiverRegistered) {
            unregisterReceiver(wifiStateReceiver);
        }
        wifiStateReceiver = new ReceiverWifiStateHandler();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(wifiStateReceiver, intentFilter);
        if (!locationReceiverRegistered) {
            // The three-argument overload with an exported flag exists from API 33. Older versions
            // use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(locationReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"), RECEIVER_EXPORTED);
            } else {
                registerReceiver(locationReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));
            }
        }
        if (!statusReceiverRegistered) {
            // RECEIVER_NOT_EXPORTED restricts this receiver to broadcasts sent from within the
            // app.
            ContextCompat.registerReceiver(this, wifiStatusReceiver,
                    new IntentFilter("com.example.ACTION_SEND_DATA"), ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        wifiStateReceiverRegistered = true;
        statusReceiverRegistered = true;
        locationReceiverRegistered = true;
    }

    /**
     * The target is cleared because this dialog leads only to Wi-Fi settings, not to a
     * location-gated screen.
     */
    private void showTurnOnWifiDialog(View v) {
        pendingActivity = null;
        showWifiDialog("Turn on Wi-Fi", "Wi-Fi is currently disabled. Please turn it on to use this feature.");
    }

    private void showConnectNetworkDialog(View v) {
        pendingActivity = null;
        showWifiDialog("Connect To Network", "You're not connected to Wi-Fi. Connect to a network to continue.");
    }

    /**
     * The button listeners are reset on every show because showLocationDialog points the same two
     * buttons at different actions.
     */
    private void showWifiDialog(String buttonText, String message) {
        wifiStateDialogBinding.subtitleText.setText(buttonText);
        wifiStateDialogBinding.titleText.setText(message);

        wifiStateDialogBinding.cancelButton.setOnClickListener(this::dismissWifiDialog);
        wifiStateDialogBinding.openSettingsButton.setOnClickListener(this::openWirelessSettings);

        wifiStateDialog.show();
    }

    private void showLocationDialog() {
        wifiStateDialogBinding.subtitleText.setText("Enable Location/GPS");
        wifiStateDialogBinding.titleText.setText("Location services are currently disabled. Please enable Location/GPS to allow the app to detect Wi-Fi details.");

        wifiStateDialogBinding.cancelButton.setOnClickListener(this::dismissLocationDialog);
        wifiStateDialogBinding.openSettingsButton.setOnClickListener(this::openLocationSettings);

        wifiStateDialog.show();
    }

    private void dismissWifiDialog(View v) {
        wifiStateDialog.dismiss();
    }

    /**
     * pendingActivity is left set on cancel. If GPS is turned on later, locationReceiver still
     * marks the target for onResume.
     */
    private void dismissLocationDialog(View v) {
        wifiStateDialog.dismiss();
    }

    /**
     * From API 29 the internet connectivity settings panel is opened. Earlier versions open the
     * full wireless settings screen.
     */
    private void openWirelessSettings(View v) {
        wifiStateDialog.dismiss();
        openedSettings = true;

        Intent wifiSettingsIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wifiSettingsIntent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
        } else {
            wifiSettingsIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        }
        startActivity(wifiSettingsIntent);
    }

    /**
     * This opens the system location settings. The GPS change made there reaches locationReceiver.
     */
    private void openLocationSettings(View v) {
        wifiStateDialog.dismiss();
        openedSettings = true;
        Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(locationIntent);
    }

    /**
     * readyPrompt tap. Since it clears the target, a permission request from here only refreshes
     * the receivers, and the user has to tap again after granting.
     */
    private void onWifiInfoClick(View v) {
        pendingActivity = null;


        if (wifiState.equals(OFF)) {
            showWifiDialog("Turn on Wi-Fi", "Wi-Fi is currently disabled. Please turn it on to use this feature.");
        } else if (wifiState.equals(CONNECT)) {
            showWifiDialog("Connect To Network", "You're not connected to Wi-Fi. Connect to a network to continue.");
        } else {
            if (!hasLocationPermission(ScreenHome.this)) {
                locationPermissionLauncher.launch(locationPermissions);
            } else {
                if (!isGpsProviderEnabled(ScreenHome.this)) {
                    showLocationDialog();
                } else {
                    returningToWifiInfo = false;
                    Intent intent = new Intent(ScreenHome.this, ScreenWifiInfo.class);
                    startActivity(intent);
                    applyExitTransition(ScreenHome.this);
                }
            }
        }
    }

    /**
     * Unlike readyPrompt, the GPS dialog is shown only when gpsPrompt is visible and GPS is off.
     * With GPS off but a different prompt showing, the screen opens directly.
     */
    private void onWifiInfoCheckedClick(View v) {
        pendingActivity = null;

        if (wifiState.equals(OFF)) {
            showWifiDialog("Turn on Wi-Fi", "Wi-Fi is currently disabled. Please turn it on to use this feature.");
        } else if (wifiState.equals(CONNECT)) {
            showWifiDialog("Connect To Network", "You're not connected to Wi-Fi. Connect to a network to continue.");
        } else {
            if (!hasLocationPermission(ScreenHome.this)) {
                locationPermissionLauncher.launch(locationPermissions);
            }
            else if (binding.gpsPrompt.getVisibility() == View.VISIBLE && !isGpsProviderEnabled(ScreenHome.this)) {
                showLocationDialog();
            }
            else {
                returningToWifiInfo = true;
                Intent intent = new Intent(ScreenHome.this, ScreenWifiInfo.class);
                startActivity(intent);
                applyExitTransition(ScreenHome.this);
            }
        }
    }

    /**
     * Only Wi-Fi being off blocks this path. CONNECT goes on to the permission checks. The target
     * is set first so a permission result or a GPS change can open the list later.
     */
    private void onWifiListClick(View v) {
        pendingActivity = ScreenWifiList.class;

        if (wifiState.equals(OFF)) {
            showWifiDialog("Turn on Wi-Fi", "Wi-Fi is currently disabled. Please turn it on to use this feature.");
            return;
        }
        
        if (!hasLocationPermission(ScreenHome.this)) {
            locationPermissionLauncher.launch(locationPermissions);
        } else {
            if (!isGpsProviderEnabled(ScreenHome.this)) {
                showLocationDialog();
            } else {
                Intent intent = new Intent(ScreenHome.this, ScreenWifiList.class);
                startActivity(intent);
                applyExitTransition(ScreenHome.this);
                pendingActivity = null;
            }
        }
    }

    /**
     * Requires an actual connection, so both OFF and CONNECT stop at a dialog. The target is
     * cleared once the screen has been started.
     */
    private void onConnectedWifiClick(View v) {
        pendingActivity = ScreenWifiConnected.class;

        if (wifiState.equals(OFF)) {
            showWifiDialog("Turn on Wi-Fi", "Wi-Fi is currently disabled. Please turn it on to use this feature.");
        } else if (wifiState.equals(CONNECT)) {
            showWifiDialog("Connect To Network", "You're not connected to Wi-Fi. Connect to a network to continue.");
        } else {
            if (!hasLocationPermission(ScreenHome.this)) {
                locationPermissionLauncher.launch(locationPermissions);
            } else {
                if (!isGpsProviderEnabled(ScreenHome.this)) {
                    showLocationDialog();
                } else {
                    Intent intent = new Intent(ScreenHome.this, ScreenWifiConnected.class);
                    startActivity(intent);
                    applyExitTransition(ScreenHome.this);
                    pendingActivity = null;
                }
            }
        }
    }

    /**
     * This launcher and the ones below open their screens directly, with no Wi-Fi, permission or
     * GPS checks.
     */
    private void openPasswordGenerator(View v) {
        Intent intent = new Intent(ScreenHome.this, ScreenPasswordGenerate.class);
        startActivity(intent);
        applyExitTransition(ScreenHome.this);
    }

    private void openSpeedTest(View v) {
        Intent intent = new Intent(ScreenHome.this, ScreenSpeedTest.class);
        startActivity(intent);
        applyExitTransition(ScreenHome.this);

    }

    private void openIpCalculator(View v) {
        Intent intent = new Intent(ScreenHome.this, ScreenIpCalculator.class);
        startActivity(intent);
        applyExitTransition(ScreenHome.this);

    }

    private void openIpHostConverter(View v) {
        Intent intent = new Intent(ScreenHome.this, ScreenIpHostConverter.class);
        startActivity(intent);
        applyExitTransition(ScreenHome.this);

    }

    private void openAllWifiSingles(View v) {
        Intent intent = new Intent(ScreenHome.this, ScreenAllWifiSingles.class);
        startActivity(intent);
        applyExitTransition(ScreenHome.this);

    }

    private void openVendors(View v) {
        Intent intent = new Intent(ScreenHome.this, ScreenVendors.class);
        startActivity(intent);
        applyExitTransition(ScreenHome.this);

    }

    private void openMyWifiInfo(View v) {
        Intent intent = new Intent(ScreenHome.this, ScreenMyWifiInfo.class);
        startActivity(intent);
        applyExitTransition(ScreenHome.this);

    }

    private void openPingTraceRoute(View v) {
        Intent intent = new Intent(ScreenHome.this, ScreenPingTraceRoute.class);
        startActivity(intent);
        applyExitTransition(ScreenHome.this);

    }

    private void dismissPermissionDialog(View v) {
        permissionDialog.dismiss();
    }

    /**
     * The "package:" URI opens this app's own details page, where the user can grant permissions
     * that were denied for good.
     */
    private void openAppSettings(View v) {
        permissionDialog.dismiss();
        openedSettings = true;
        Intent appSettingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        appSettingsIntent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(appSettingsIntent);
    }

    private void openSettings(View v) {
        Intent intent = new Intent(ScreenHome.this, ScreenSettings.class);
        startActivity(intent);
        applyExitTransition(ScreenHome.this);

    }

    /**
     * With the camera already allowed, the QR screen opens at once. Otherwise the launcher result
     * decides what happens.
     */
    private void onCameraClick(View v) {
        if (isCameraPermissionGranted(this)) {
            Intent intent = new Intent(ScreenHome.this, ScreenQrConnect.class);
            startActivity(intent);
            applyExitTransition(ScreenHome.this);
        } else {
            cameraPermissionLauncher.launch(cameraPermission);
        }
    }

    /**
     * The size has to be set on adView before loadAd is called. adView is the instance created in
     * onCreate.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * The width in dp is the pixel width divided by density. For example, 1080 px at density 2.75
     * gives 392 dp, and that value is passed to the anchored adaptive banner for the current
     * orientation.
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
}
