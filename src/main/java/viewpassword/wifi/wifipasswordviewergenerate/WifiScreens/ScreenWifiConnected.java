/*
 * Lists the devices found on the current Wi-Fi network, with a banner ad, a menu for each device
 * to share its details or copy its IP, and a dialog that can open the gateway's web page. onCreate
 * builds the views and registers two receivers, either at once or after the user accepts a notice
 * shown on Android 11 and above. A broadcast carrying "wifi_status" then either starts startScan
 * or closes the screen. startScan passes each host it finds through its listener into the shared
 * devices list on the UI thread, and WifiDeviceAdapter renders that list. The scanning and
 * wifiConnected flags are shared by the receiver, the scan listener, the buttons and onStop, and
 * keep one scan running at a time.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import lanscan.NetworkScanner;

import lanscanmodel.ScanResult;

import app.binding.ImageTextCardBinding;
import app.binding.PopupMenuBinding;
import app.binding.ScanResultsBinding;
import app.binding.WifiDeviceItemBinding;

import app.wifi.AppPreferences;
import app.wifi.DeviceAccessChecks;
import helpers.MacVendorLookup;
import app.wifi.TransitionUtils;
import app.wifi.WifiUtils;

import app.ads.AdsInitializer;

import app.model.WifiDevice;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import viewpassword.wifi.wifipasswordviewergenerate.WifiReceivers.ReceiverWifiStateHandler;
import viewpassword.wifi.wifipasswordviewergenerate.R;

public class ScreenWifiConnected extends AppCompatActivity {
    ScanResultsBinding binding;
    /**
     * startScan replaces this with a new list each time. The adapter sees the new list only once
     * updateDevices hands it over, which the scan listener does after each found device.
     */
    ArrayList<WifiDevice> devices;
    WifiDeviceAdapter adapter;
    LinearLayoutManager layoutManager;
    Dialog dialog;
    ImageTextCardBinding dialogBinding;
    AppPreferences preferences;

    private  AdView adView;

    String ssid;
    NetworkScanner scanner;
    /**
     * Only wifiStatusReceiver sets this. While it is false, onDeviceListClicked shows a toast
     * instead of scanning again.
     */
    boolean wifiConnected = false;
    /**
     * Guards startScan against a second scan running at once. It is cleared when a scan finishes,
     * on back, in onStop and when the receiver reports Wi-Fi off.
     */
    boolean scanning = false;


    /**
     * A "wifi_status" of "on" or "connect" records the SSID, shows the list area and starts a
     * scan, which does nothing if one is already running. Any other value, including a missing
     * extra, clears both flags and closes the screen with a fade.
     */
    private final BroadcastReceiver wifiStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String wifiStatus = intent.getStringExtra("wifi_status");
            if ("on".equals(wifiStatus) || "connect".equals(wifiStatus)) {
                wifiConnected = true;
                ssid = intent.getStringExtra("ssid");
                binding.secondCard.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.progressBar.setVisibility(View.GONE);
                binding.linearContainer.setVisibility(View.GONE);
                startScan();

            } else {
                wifiConnected = false;
                scanning = false;

                binding.secondCard.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
                binding.linearContainer.setVisibility(View.VISIBLE);
                binding.itemInfo.deviceListButton.setVisibility(View.GONE);

                finish();
                TransitionUtils.applyFadeTransition(context);
            }
        }
    };

    /**
     * Stays null until registerWifiReceivers runs, so onRestart uses it to tell whether
     * registration has happened yet.
     */
    ReceiverWifiStateHandler wifiStateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ScanResultsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //ads
        AdsInitializer.initialize(this,"");
        // The ad container is shown and an ad requested only when some network is up. Otherwise
        // the container is hidden and adView stays null.
        boolean networkAvailable = WifiUtils.isWifiOrMobileConnected(this);
        if (networkAvailable)
        {
            binding.relativeContainer.setVisibility(View.VISIBLE);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.adUnitId))  ;
            binding.frameContainer.addView(adView);
            loadAd();
        }
        else
        {
            binding.relativeContainer.setVisibility(View.GONE);
        }

        // Without location permission or an enabled GPS provider, the screen closes before any
        // list, dialog or receiver is set up. Everything after this return therefore runs only
        // when both are present.
        if (!DeviceAccessChecks.hasLocationPermission(this) || !DeviceAccessChecks.isGpsProviderEnabled(this)){
            finish();
            TransitionUtils.applyFadeTransition(this);
            return;
        }

        getOnBackPressedDispatcher().addCallback(backCallback);
        binding.itemInfo.backButton.setVisibility(View.VISIBLE);
        binding.itemInfo.titleText.setText("Who Is On My Wi-Fi");

        preferences = new AppPreferences(this);
        macVendorLookup = new MacVendorLookup(this);

        // The dialog must exist before the version check below, which writes into dialogBinding
        // and shows the dialog.
        setupDialog();
        devices = new ArrayList<>();
        adapter = new WifiDeviceAdapter(this,devices);
        layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        // On API 30 and above the notice stays up until the user taps its icon, and only then does
        // onDialogContinue register the receivers, so no scan can start earlier. Once that
        // preference is cleared, later launches register at once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && preferences.isShowWifiInfoMessage()) {
            dialogBinding.label.setText("In Android versions 11 and above, " +
                    "it is sometimes not possible to obtain the MAC address from the " +
                    "IP address of a device connected to the same Wi-Fi network.");

            dialogBinding.icon.setOnClickListener(v -> onDialogContinue(v));
            dialog.show();
        } else {
            registerWifiReceivers();
        }

        bindClickListeners();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That happens here after onStop has already removed both receivers, or when
        // onCreate returned early, so the exception is swallowed.
        try {
            unregisterReceiver(wifiStatusReceiver);
        }catch (Exception ignored){
        }

        try {
            unregisterReceiver(wifiStateReceiver);
        }catch (Exception ignored){
        }

        // Stops any scan still running when the activity goes away. The field is then cleared.
        if(scanner!=null)
            scanner.cancel();

        scanner = null;
    }

    @Override
    protected void onStop(){
        super.onStop();
        try {
            unregisterReceiver(wifiStatusReceiver);
        }catch (Exception ignored){
        }

        try {
            unregisterReceiver(wifiStateReceiver);
        }catch (Exception ignored){
        }

        // Cancelling the scan and clearing scanning lets a later broadcast, or a tap on the device
        // list button, start a fresh scan after the activity comes back.
        if(scanner!=null)
            scanner.cancel();
        scanning = false;
    }

    /**
     * Back from another app or screen: the receivers removed in onStop are registered again, unless
     * the Android 11 notice has not registered them yet.
     */
    @Override
    protected void onRestart(){
        super.onRestart();
        if(wifiStateReceiver!=null)
            registerWifiReceivers();
    }

    /**
     * Binds WifiDevice entries to rows. The list is raw-typed and is cast back to WifiDevice on
     * each read. The constructor builds one PopupWindow that all rows share.
     */
    public class WifiDeviceAdapter extends RecyclerView.Adapter<WifiDeviceAdapter.DeviceViewHolder> {
        Context context;
        ArrayList devices;

        public WifiDeviceAdapter(Context context , ArrayList devices) {
            this.context = context;
            this.devices = devices;
            // setupPopup casts context to Activity to inflate the menu, so the adapter must be
            // given an activity context, as onCreate does.
            setupPopup();
        }

        PopupMenuBinding popupBinding;
        PopupWindow popup;

        private void setupPopup() {
            popup = new PopupWindow(context);
            popup.setBackgroundDrawable(new BitmapDrawable());
            popupBinding = PopupMenuBinding.inflate(((Activity)context).getLayoutInflater());
            popup.setContentView(popupBinding.getRoot());
            popup.setFocusable(true);
            popup.setOutsideTouchable(false);
        }

        @NonNull
        @Override
        public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DeviceViewHolder(WifiDeviceItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false));
        }

        private void onInfoClicked(int pos,View v) {
            popup.dismiss() ;
            showDeviceInfo((WifiDevice) devices.get(pos));
        }

        private void onCopyClicked(int pos,View v) {
            popup.dismiss() ;
            copyIpAddress((WifiDevice) devices.get(pos));
        }

        /**
         * The block action copies the IP and then shows the shared dialog, whose icon opens the
         * gateway's web page.
         */
        private void onBlockClicked(int pos,View v) {
            popup.dismiss() ;
            copyIpAddress((WifiDevice) devices.get(pos));
            showIpCopiedDialog();
        }

        /**
         * The same popup is reused for every row. Its three listeners are therefore rebound on
         * each show, so they capture the position of the row that was tapped.
         */
        private void showItemMenu(int pos,View v){
            popup.showAsDropDown(v , 0, 0) ;
            popupBinding.infoButton.setOnClickListener(v1 -> onInfoClicked(pos,v1));
            popupBinding.copyButton.setOnClickListener(v1 -> onCopyClicked(pos,v1));
            popupBinding.blockButton.setOnClickListener(v1 -> onBlockClicked(pos,v1));
        }

        @Override
        public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
            bindItem(holder,position);
        }

        public void bindItem(DeviceViewHolder holder, int pos) {
            WifiDevice device = (WifiDevice) devices.get(pos);
            String name = device.getName();
            String ip = device.getIp();
            String mac = device.getMac();

            if (name.equals(ip))
                name = "Unknown";
            if (mac == null || mac.isEmpty())
                mac = "--";

            holder.binding.deviceName.setText(name);
            holder.binding.ipAddress.setText(ip);
            holder.binding.macAddress.setText(mac);
            // pos is the position at bind time. The adapter is only refreshed with
            // notifyDataSetChanged, which rebinds every row, so the captured position stays in
            // step with the list.
            holder.binding.menuButton.setOnClickListener(v -> showItemMenu(pos,v));

        }

        @Override
        public int getItemCount() {
            return devices.size();
        }

        /**
         * Only swaps the reference. With updateUi false nothing is redrawn until a later notify;
         * both callers in this file pass true.
         */
        public void updateDevices(ArrayList devices, boolean updateUi) {
            this.devices = devices;
            if (updateUi)
                notifyDataSetChanged();
        }

        public static class DeviceViewHolder extends RecyclerView.ViewHolder {
            WifiDeviceItemBinding binding;
            public DeviceViewHolder(@NonNull WifiDeviceItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Converts the width from pixels to dp. For example, 1080 px at density 2.75 gives 392.7,
        // truncated to 392, the dp width passed to the adaptive banner size.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get the adaptive ad size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Handles the system back key and, through onBackClicked, the toolbar back button. It clears
     * scanning and closes with the same fade as the other exits.
     */
    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            scanning = false;
            finish();
            TransitionUtils.applyFadeTransition(ScreenWifiConnected.this);
        }
    };

    private void setupDialog() {
        dialogBinding = ImageTextCardBinding.inflate(getLayoutInflater());
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled, so the only way out is the icon. Each caller sets the
        // icon's listener before showing it: onDialogContinue for the notice, openRouterSettings
        // for the copied-IP message.
        dialog.setCancelable(false);

        // The 320 dp width is applied to both the content view and the dialog window, with the
        // height wrapping the content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) WifiUtils.dpToPx(this,320),
                LinearLayout.LayoutParams.WRAP_CONTENT);

        dialog.setContentView(dialogBinding.getRoot(), layoutParams);
        Objects.requireNonNull(dialog.getWindow()).setLayout((int)WifiUtils.dpToPx(this,320), LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setDimAmount(0.98f);
    }

    private void openRouterSettings(View v){
        dialog.dismiss();

        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // The DHCP gateway address is formatted as dotted-quad text and opened as an http URL by
        // whichever app handles ACTION_VIEW. If Wi-Fi is neither connected nor connecting, only a
        // toast appears.
        if (wifiInfo.isConnectedOrConnecting()) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("http://" + Formatter.formatIpAddress(dhcpInfo.gateway)));
            startActivity(i);
        } else
            WifiUtils.showToast(this, "Connect to internet to open router setting site", Toast.LENGTH_SHORT,2);
    }

    /**
     * Clearing the preference stops the notice from appearing on later launches. Registering here
     * is what lets the first scan begin.
     */
    private void onDialogContinue(View v){
        dialog.dismiss();
        preferences.setShowWifiInfoMessage(false);
        registerWifiReceivers();
    }

    /**
     * Going through the dispatcher runs backCallback, so the toolbar button and the system back
     * key share one exit path.
     */
    private void onBackClicked(View v){
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * The button stays hidden while the scan runs, and showResults makes it visible again.
     */
    private void onDeviceListClicked(View v){
        if(!wifiConnected)
            WifiUtils.showToast(this,"Connect to network to get list of connected devices",Toast.LENGTH_SHORT,2);
        else {
            binding.itemInfo.deviceListButton.setVisibility(View.GONE);
            startScan();
        }
    }

    private void bindClickListeners(){
        binding.itemInfo.backButton.setOnClickListener( v -> onBackClicked(v));
        binding.itemInfo.deviceListButton.setOnClickListener(v-> onDeviceListClicked(v));
    }

    private void loadAd() {

        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * wifiStateReceiver is built anew on each call, so onRestart gets a fresh instance after
     * onStop has unregistered the previous one. The status receiver is registered as not exported,
     * so only broadcasts from this app reach it. API 33 and above use the platform overload; older
     * versions use ContextCompat.
     */
    private void registerWifiReceivers(){
        wifiStateReceiver = new ReceiverWifiStateHandler();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(wifiStateReceiver, intentFilter);

        // Register for broadcasts
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(wifiStatusReceiver, new IntentFilter("com.example.ACTION_SEND_DATA"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(this, wifiStatusReceiver, new IntentFilter("com.example.ACTION_SEND_DATA"), ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    public void showIpCopiedDialog(){
        dialogBinding.label.setText("IP Addresses copied. Login to your Wi-Fi host platform to block this device." );
        dialogBinding.icon.setOnClickListener(v -> openRouterSettings(v));
        dialog.show();
    }
    /**
     * Runs at most one scan at a time: scanning is set before the scanner starts and cleared in
     * onScanFinished. A fresh list is created so that devices from an earlier scan are not mixed
     * in.
     */
    private void startScan() {
        try {
            if (!scanning) {
                scanning = true;
                devices = new ArrayList<>();

                // The scanner is set to a host count of 256 and a timeout of 30000. The boolean
                // passed to create is true on API 30 and above.
                scanner = NetworkScanner.Companion.create(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
                        .withDefaults()
                        .setHostCount(256)
                        .setTimeout(30000)
                        .start(new NetworkScanner.Listener() {

                            private void showProgress() {
                                if (binding.progressBar.getVisibility() != View.VISIBLE)
                                    binding.progressBar.setVisibility(View.VISIBLE);
                            }

                            private void updateDeviceList() {
                                adapter.updateDevices(devices, true);
                            }

                            private void updateDeviceCount() {
                                binding.textView.setText(devices.size() + " Device(s) Found");
                            }

                            // Called once on the UI thread when the scan ends. A non-empty list is
                            // shown with its count; an empty one brings back the placeholder
                            // container. The rescan button reappears either way.
                            private void showResults() {
                                if (!devices.isEmpty()) {
                                    adapter.updateDevices(devices, true);
                                    binding.textView.setText(devices.size() + " Device(s) Found");
                                    binding.secondCard.setVisibility(View.VISIBLE);
                                    binding.recyclerView.setVisibility(View.VISIBLE);
                                    binding.linearContainer.setVisibility(View.GONE);
                                    if (binding.progressBar.getVisibility() == View.VISIBLE)
                                        binding.progressBar.setVisibility(View.GONE);
                                    binding.itemInfo.deviceListButton.setVisibility(View.VISIBLE);
                                } else {
                                    binding.secondCard.setVisibility(View.GONE);
                                    binding.recyclerView.setVisibility(View.GONE);
                                    binding.linearContainer.setVisibility(View.VISIBLE);
                                    binding.itemInfo.deviceListButton.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onScanFinished(ArrayList _devices) {
                                scanning = false;
                                runOnUiThread(() -> showResults());

                            }

                            @Override
                            public void onDeviceFound(ScanResult scanResult) {
                                if (scanResult != null) {
                                    runOnUiThread(() -> showProgress());
                                    String macAddress = scanResult.mac != null ? scanResult.mac : WifiUtils.getMacFromArp(scanResult.ip);
                                    String vendor = null;
                                    if (macAddress != null && !macAddress.isEmpty()) {
                                        try {
                                            vendor = macVendorLookup.lookup(macAddress);
                                        } catch (Exception ignored) {}
                                    }
                                    // A non-empty vendor is used as the name. A null or empty
                                    // vendor falls back to scanResult.getHostName().
                                    String name =
                                            vendor != null && !vendor.isEmpty()
                                                    ? vendor
                                                    : scanResult.getHostName();

                                    WifiDevice device = new WifiDevice(name, scanResult.ip, macAddress);
                                    // The list is changed on the UI thread only, where the adapter reads it.
                                    runOnUiThread(() -> devices.add(device));
                                    // The posts run in order on the UI thread, so the device is
                                    // added before the adapter is refreshed and before the count
                                    // is read.
                                    runOnUiThread(() -> updateDeviceList());
                                    runOnUiThread(() -> updateDeviceCount());
                                }

                            }

                        });


            }
        }catch (Exception ignored){

        }
    }
    /**
     * From API 33 the system shows its own clipboard confirmation, so the toast is shown only up
     * to API 32.
     */
    public void copyIpAddress(WifiDevice device){
        ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText("Copied text",device.getIp());
        manager.setPrimaryClip(data);
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2)
            WifiUtils.showToast(this,"IP address copied",Toast.LENGTH_SHORT,1);
    }
    /**
     * Applies the same "Unknown" substitution as bindItem and hands the text to
     * WifiUtils.shareText. The MAC line is left out when the MAC is null or empty.
     */
    public void showDeviceInfo(WifiDevice device){
        String name = device.getName();
        if(name.equals(device.getIp()))
            name = "Unknown";
        String details = "This device is connected to my Wi-Fi : "+ssid+"\n\n"+
                "Device Name : "+name+"\n\n"+
                "IP Address : "+device.getIp()+"\n\n";
        if(device.getMac()!=null && !device.getMac().isEmpty())
            details += "MAC Address : "+device.getMac()+"\n\n";
        WifiUtils.shareText(this,details);

    }
    /**
     * Created in onCreate and used by the scan listener to turn MAC addresses into vendor names.
     */
    private MacVendorLookup macVendorLookup;
}
