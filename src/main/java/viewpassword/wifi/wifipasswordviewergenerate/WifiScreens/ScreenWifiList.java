/*
 * Scans nearby Wi-Fi networks and shows them three ways: a sortable list, a bar chart of signal
 * strength, and a live line graph of smoothed signal levels. Broadcasts drive the screen. The
 * connection receiver switches between the off, connecting and connected layouts, and each
 * scan-results broadcast makes a worker thread build a new result list. That list is then handed
 * to the main thread for sorting and drawing. While the graph tab is open, each finished update
 * schedules another scan three seconds later, so the graph keeps refreshing until another tab is
 * chosen. Dialogs let the user view network details and store or copy a password keyed by BSSID,
 * and the sort side sheet saves its choice in preferences.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads.AdsInitializer;

import com.google.android.material.sidesheet.SideSheetDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.WifiScanAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.wifi.AppPreferences;
import app.wifi.DeviceAccessChecks;
import app.wifi.TransitionUtils;
import app.wifi.WifiConnectionState;
import app.wifi.WifiDatabase;
import app.wifi.WifiUtils;

import app.binding.CheckBoxGroupBinding;
import app.binding.CheckableItemBinding;
import app.binding.DashboardBinding;
import app.binding.ImageCardBinding;
import app.binding.ImageTextCardBinding;

import viewpassword.wifi.wifipasswordviewergenerate.R;
import viewpassword.wifi.wifipasswordviewergenerate.WifiReceivers.ReceiverWifiStateHandler;

public class ScreenWifiList extends AppCompatActivity implements WifiScanAdapter.WifiScanListener {

    ReceiverWifiStateHandler wifiStateReceiver;
    WifiManager wifiManager;
    /**
     * The current result list, already sorted. The adapter, the bar chart and the sort handlers
     * all read it. Only the main thread assigns it, after loadScanResults hands off a freshly
     * built list, so sort handlers always act on the list on screen.
     */
    ArrayList<ScanResult> scanResults;
    /** Loads scan results one after another, off the main thread; shut down in onDestroy. */
    private final ExecutorService scanExecutor = Executors.newSingleThreadExecutor();
    /** Posts scanRunnable; a new post replaces a pending one, so only one scan loop runs. */
    private final Handler scanHandler = new Handler();
    WifiScanAdapter adapter;
    LinearLayoutManager layoutManager;

    DashboardBinding binding;

    WifiDatabase passwordStore;

    Dialog passwordDialog, detailsDialog, copiedDialog;
    CheckableItemBinding passwordBinding;
    ImageCardBinding detailsBinding;
    ImageTextCardBinding copiedBinding;
    boolean stateReceiverRegistered;
    boolean connectionReceiverRegistered;
    boolean scanReceiverRegistered;

    /**
     * SSID from the latest connected broadcast, or empty while connecting. loadScanResults matches
     * it against each result's SSID wrapped in double quotes, so the match succeeds only when the
     * broadcast supplies the quoted form.
     */
    String connectedSsid = "";

    /**
     * Scan entry for the network the device is connected to, taken out of the visible list by
     * loadScanResults. It stays null until a scan contains that network, and openSecurityCheck
     * refuses to proceed while it is null.
     */
    ScanResult connectedResult = null;
    WifiConnectionState wifiState;
    ConnectivityManager connectivityManager;

    SideSheetDialog sideSheet;
    CheckBoxGroupBinding sortBinding;
    /**
     * Sort setting persistence
     */
    AppPreferences sortPrefs;

    /**
     * Nine bar colors for the channel chart; the data set cycles through them, so the tenth bar
     * reuses the first color.
     */
    int[] chartColors = new int[]{

            Color.rgb(255, 0, 0),        // Red
            Color.rgb(0, 255, 0),        // Green
            Color.rgb(0, 0, 255),        // Blue
            Color.rgb(255, 255, 0),      // Yellow
            Color.rgb(255, 165, 0),      // Orange
            Color.rgb(128, 0, 128),      // Purple
            Color.rgb(0, 255, 255),      // Cyan
            Color.rgb(255, 0, 255),      // Magenta
            Color.rgb(255, 192, 203)     // Pink
    };

    /**
     * Log tag shared by the static interstitial load and show callbacks.
     */
    static String adLogTag = "adsLog";
    /**
     * Banner ad view for the Wi-Fi scan page
     */
    private AdView adView;
    /**
     * Loaded interstitial ad, null when none is ready
     */
    private static InterstitialAd interstitialAd;

    /**
     * Handles the app's own status broadcast, which carries a "wifi_status" extra. "off" closes
     * the screen. "connect" clears the connected network and starts a scan. Any other value is
     * treated as connected. A broadcast with no status is ignored.
     */
    private final BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String status = intent.getStringExtra("wifi_status");
            if (status == null) {
                return;
            }
            if (status.equals("off")) {
                wifiState = WifiConnectionState.OFF;
                binding.connectedCard.setVisibility(View.GONE);
                binding.listLayout.setVisibility(View.GONE);
                // finish runs before the fade transition, so the transition applies to leaving
                // this screen.
                finish();
                TransitionUtils.applyFadeTransition(context);
            } else if (status.equals("connect")) {
                wifiState = WifiConnectionState.CONNECT;
                // Cleared so the next scan does not pull the previous network out of the list or
                // keep a stale security-check target.
                connectedSsid = "";
                connectedResult = null;
                binding.notConnectedLayout.setVisibility(View.GONE);
                binding.connectedCard.setVisibility(View.GONE);
                binding.listLayout.setVisibility(View.VISIBLE);
                wifiManager.startScan();
            } else {
                // The connected branch waits 500 ms before reading the SSID extra and starting a
                // scan. The lambda keeps the intent, so the extra is still readable when it runs.
                new Handler().postDelayed(()->{
                    wifiState = WifiConnectionState.ON;
                    binding.notConnectedLayout.setVisibility(View.GONE);
                    binding.connectedCard.setVisibility(View.VISIBLE);
                    binding.listLayout.setVisibility(View.VISIBLE);
                    connectedSsid = intent.getStringExtra("ssid");
                    binding.connectedSsidText.setText(connectedSsid);
                    wifiManager.startScan();
                },500);
            }
        }
    };

    /**
     * Reacts only to scan-results broadcasts. A non-empty result set is processed on the single
     * worker thread. An empty one hides the list, chart controls and progress views and shows the
     * empty view instead.
     */
    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Objects.equals(intent.getAction(), WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {

                if(!wifiManager.getScanResults().isEmpty()){
                    // loadScanResults builds a new list off the main thread; the scanResults
                    // field and the views are only touched after it hands off to the main thread.
                    scanExecutor.execute(() -> loadScanResults());
                }
                else {
                    binding.resultsLayout.setVisibility(View.GONE);
                    binding.toolbar.sortButton.setVisibility(View.GONE);
                    binding.wifiRecycler.setVisibility(View.GONE);

                    binding.scanProgress.setVisibility(View.INVISIBLE);
                    binding.scanningText.setVisibility(View.INVISIBLE);
                    binding.graphProgress.setVisibility(View.INVISIBLE);
                    binding.emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
        // Runs on scanExecutor. It builds a new list from the system's latest results and leaves
        // the field untouched until the main-thread handoff. The connected network goes into
        // connectedResult instead of the list, and a blank SSID is replaced with "Unknown" on the
        // result object itself.
        private void loadScanResults(){

            ArrayList<ScanResult> results = new ArrayList<>();

            for (ScanResult r : wifiManager.getScanResults()) {
                if(connectedSsid.equals("\"" + r.SSID + "\"")){
                    connectedResult = r;
                    continue;
                }
                if(r.SSID.isEmpty()){
                    r.SSID = "Unknown";
                }
                if(!results.contains(r)){
                    results.add(r);
                } else{
                    results.remove(r);
                }
            }

            // Only the main thread assigns the field and touches views, so the adapter never sees
            // a list that is still being built.
            runOnUiThread(() -> {
                scanResults = results;
                updateScanUi();
            });
        }
        // Sorts by the saved preference: SSID ignoring case, or signal level. "dsc" reverses the
        // ascending order, so signals of -80 and -50 dBm become -50 then -80. Any exception thrown
        // while sorting is swallowed, and the list is shown in scan order.
        private void updateScanUi(){

            try {
                if(!scanResults.isEmpty()){
                    if(sortPrefs.getSortBy().equals("ssid")){
                        scanResults.sort(Comparator.comparing(scan -> scan.SSID, String::compareToIgnoreCase));
                    }
                    else {
                        scanResults.sort(Comparator.comparing(scan -> scan.level));
                    }

                    if(sortPrefs.getSortOrder().equals("dsc")){
                        Collections.reverse(scanResults);
                    }
                }

            }catch (Exception ignored){

            }

            Log.e("scanResults", scanResults.size() +" :::");
            adapter.updateList(scanResults);
            updateBarChart(scanResults);
            // The graph only refreshes while its layout is visible. Removing then reposting
            // scanRunnable keeps at most one scan pending, three seconds out. The loop stops once
            // another tab is shown, because this branch is the only place that reposts it.
            if(binding.graphLayout.getVisibility()== View.VISIBLE){
                updateGraph(scanResults);
                binding.toolbar.sortButton.setVisibility(View.GONE);
                binding.graphProgress.setVisibility(View.INVISIBLE);
                binding.signalGraph.setVisibility(View.VISIBLE);
                scanHandler.removeCallbacks(scanRunnable);
                scanHandler.postDelayed(scanRunnable, 3000);
            } else{
                // The sort button is hidden while the graph tab is shown, because sorting does not
                // affect the graph.
                binding.toolbar.sortButton.setVisibility(View.VISIBLE);
            }
            binding.scanProgress.setVisibility(View.INVISIBLE);
            binding.scanningText.setVisibility(View.INVISIBLE);
            binding.resultsLayout.setVisibility(View.VISIBLE);
            binding.wifiRecycler.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
            binding.securityCheckButton.setVisibility(View.VISIBLE);
        }
    };


    /**
     * Set true in onCreate once the saved sort choices are applied. The sort handlers do nothing
     * before that.
     */
    boolean listReady = false;

    /**
     * Back press tries to show a loaded interstitial, then closes the screen with a fade. The ad,
     * if any, is shown over whatever comes next, because finish is not delayed.
     */
    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            showInterstitial(ScreenWifiList.this);
            finish();
            TransitionUtils.applyFadeTransition(ScreenWifiList.this);
        }
    };


    /**
     * Builds one line series for a network key and adds it to the graph. The key's color must
     * already be in colorMap; updateChartData stores it before it asks for the series. The fill is
     * the line color at alpha 50 of 255, about 20% opaque.
     */
    private LineGraphSeries createSeries(String key, String ssid, String title) {
        LineGraphSeries series = new LineGraphSeries();
        series.setColor(colorMap.get(key));
        series.setThickness(5);
        series.setDrawDataPoints(false);
        series.setDataPointsRadius(5f);
        series.setTitle(ssid);
        series.setBackgroundColor(Color.argb(50,
                Color.red(colorMap.get(key)),
                Color.green(colorMap.get(key)),
                Color.blue(colorMap.get(key))));
        binding.signalGraph.addSeries(series);
        return series;
    }

    /**
     * seriesMap, historyMap and colorMap all share the key "SSID (BSSID)". updateChartData adds
     * and removes entries for a key in all three together, so the maps hold the same keys.
     */
    private final HashMap<String, LineGraphSeries> seriesMap = new HashMap<>();
    private final HashMap<String, LinkedList<Integer>> historyMap = new HashMap<>();
    private final HashMap<String, Integer> colorMap = new HashMap<>();
    private final Random random = new Random();
    /**
     * X position of the next graph point. It rises by one per graph update, and resetGraph sets it
     * back to 1.
     */
    private int xCounter = 0;

    /**
     * Fixed colors for the first 41 networks in list order, indices 0 to 40. Later networks get
     * random colors.
     */
    int[] colorPalette = {
            Color.rgb(255, 0, 0),        // Red
            Color.rgb(0, 255, 0),        // Green
            Color.rgb(0, 0, 255),        // Blue
            Color.rgb(255, 255, 0),      // Yellow
            Color.rgb(255, 165, 0),      // Orange
            Color.rgb(128, 0, 128),      // Purple
            Color.rgb(0, 255, 255),      // Cyan
            Color.rgb(255, 0, 255),      // Magenta
            Color.rgb(255, 192, 203),    // Pink
            Color.rgb(50, 205, 50),      // Lime Green
            Color.rgb(64, 224, 208),     // Turquoise
            Color.rgb(255, 215, 0),      // Gold
            Color.rgb(255, 127, 80),     // Coral
            Color.rgb(220, 20, 60),      // Crimson
            Color.rgb(106, 90, 205),     // Slate Blue
            Color.rgb(230, 230, 250),    // Lavender
            Color.rgb(250, 128, 114),    // Salmon
            Color.rgb(255, 218, 185),    // Peach
            Color.rgb(240, 230, 140),    // Khaki
            Color.rgb(186, 85, 211),     // Medium Orchid
            Color.rgb(255, 99, 71),      // Tomato Red
            Color.rgb(32, 178, 170),     // Light Sea Green
            Color.rgb(127, 255, 0),      // Chartreuse
            Color.rgb(244, 164, 96),     // Sandy Brown
            Color.rgb(255, 140, 0),      // Dark Orange
            Color.rgb(218, 112, 214),    // Orchid
            Color.rgb(189, 183, 107),    // Dark Khaki
            Color.rgb(60, 179, 113),     // Medium Sea Green
            Color.rgb(65, 105, 225),     // Royal Blue
            Color.rgb(255, 105, 180),    // Hot Pink
            Color.rgb(238, 130, 238),    // Violet
            Color.rgb(255, 20, 147),     // Deep Pink
            Color.rgb(135, 206, 250),    // Sky Blue
            Color.rgb(218, 165, 32),     // Goldenrod
            Color.rgb(255, 192, 203),
            Color.rgb(237, 145, 33),     // Carrot
            Color.rgb(255, 105, 0),      // Burnt Orange
            Color.rgb(146, 64, 43),      // Brick
            Color.rgb(198, 63, 63),      // Indian Red
            Color.rgb(128, 255, 212),    // Aquamarine
            Color.rgb(0, 191, 255),      // Deep Sky Blue
            Color.rgb(139, 69, 19),      // Saddle Brown
            Color.rgb(219, 112, 147),    // Pale Violet Red
            Color.rgb(255, 150, 255),
            Color.rgb(79, 204, 204),     // Turquoise Blue
            Color.rgb(50, 205, 50),      // Neon Green
            Color.rgb(138, 43, 226),     // Blue Violet
            Color.rgb(173, 216, 230),    // Light Blue
            Color.rgb(255, 228, 181),    // Moccasin
            Color.rgb(252, 245, 224),
            Color.rgb(30, 144, 255)      // Dodger Blue
    };


    /**
     * Requests a new scan only while receivers are registered. The results come back through
     * scanReceiver, which feeds the graph and reposts this runnable if the graph tab is open.
     */
    Runnable scanRunnable = new Runnable() {
        @Override
        public void run() {

            if (stateReceiverRegistered && wifiManager != null) {

                wifiManager.startScan();

            }

        }
    };

    /**
     * Skips null or empty lists. runOnUiThread runs the update at once when already on the main
     * thread, where updateScanUi calls it. Any exception from the chart update is swallowed.
     */
    private void updateGraph(List wifiList){
        try {
            if (wifiList == null || wifiList.isEmpty()) {
                return;
            }
            runOnUiThread(() -> updateChartData(wifiList));
        }catch (Exception ignored){}

    }

    /**
     * Keys each network as "SSID (BSSID)", so two access points with the same name get separate
     * lines. Series, history and color are dropped for networks missing from this scan. Each
     * present network then gets one point at xCounter, its average over its last five readings.
     */
    private void updateChartData(List wifiList) {
        Set<String> currentSSIDs = new HashSet<>();

        // The first pass collects the keys present now, so that networks that have disappeared can
        // be removed before the new points are added.
        for (ScanResult result : (List<ScanResult>) wifiList) {
            String ssid = result.SSID.isEmpty() ? "Unknown" : result.SSID;
            ssid += " (" + result.BSSID + ")";
            currentSSIDs.add(ssid);
        }

        Set<String> toRemove = new HashSet<>(seriesMap.keySet());
        toRemove.removeAll(currentSSIDs);
        for (String key : toRemove) {
            LineGraphSeries series = seriesMap.remove(key);
            if (series != null) binding.signalGraph.removeSeries(series);
            historyMap.remove(key);
            colorMap.remove(key);
        }


        for (int i = 0; i < wifiList.size(); i++) {

            ScanResult result = (ScanResult) wifiList.get(i);
            String ssid = result.SSID.isEmpty() ? "Unknown" : result.SSID;
            String key = ssid + " (" + result.BSSID + ")";
            int rssi = result.level;

            // the palette covers the first entries, later networks get random colors
            if(i>40){
                colorMap.putIfAbsent(key, Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            }
            else {
                colorMap.putIfAbsent(key, colorPalette[i]);
            }

            // smooth the plotted value over the last 5 readings
            LinkedList<Integer> history = historyMap.computeIfAbsent(key, k -> new LinkedList<>());
            history.addLast(rssi);
            // Keeps a window of five readings. With -60, -62, -64, -66 and -68 the average is -64.
            // A sixth reading of -70 pushes out -60, and the average becomes -66.
            if (history.size() > 5) history.removeFirst();
            double avgRssi = history.stream().mapToInt(Integer::intValue).average().orElse(rssi);
            // The series is created on first sight of a key. appendData scrolls to the newest
            // point and keeps at most 100 points per series.
            seriesMap.computeIfAbsent(key, k -> createSeries(key, ssid, k))
                    .appendData(new DataPoint(xCounter, avgRssi), true, 100);

        }


        // Shows the latest 31 x positions. With xCounter 45 the view spans 15 to 45. Before x 30
        // it starts at 0.
        int windowSize = 30;
        int minX = Math.max(0, xCounter - windowSize);

        binding.signalGraph.getViewport().setMinX(minX);
        binding.signalGraph.getViewport().setMaxX(xCounter);
        binding.signalGraph.getViewport().setXAxisBoundsManual(true);
        // Y is fixed from -100 to -20 dBm, so a reading outside that range is drawn off the
        // visible area.
        binding.signalGraph.getViewport().setMinY(-100);
        binding.signalGraph.getViewport().setMaxY(-20);
        binding.signalGraph.getViewport().setYAxisBoundsManual(true);

        binding.signalGraph.getLegendRenderer().setVisible(true);
        binding.signalGraph.getLegendRenderer().setBackgroundColor(Color.parseColor("#000000"));
        // Above 17 networks the legend text drops from 10 sp to 7 sp so that more entries fit.
        if(wifiList.size()>17){
            binding.signalGraph.getLegendRenderer().setTextSize(toScaledPixels(7,getResources()));
        }
        else{
            binding.signalGraph.getLegendRenderer().setTextSize(toScaledPixels(10,getResources()));
        }
        binding.signalGraph.getLegendRenderer().setFixedPosition(0, 0);
        binding.signalGraph.getLegendRenderer().setTextColor(Color.WHITE);
        binding.signalGraph.onDataChanged(false, false);



        binding.signalGraph.invalidate();
        // Incremented last, so every point added in this pass shares the same x value.
        xCounter++;
    }




    /**
     * Converts sp to pixels using the display's scaledDensity, which includes the user's font
     * scale. For example, 10 sp at a scaledDensity of 3 gives 30 px.
     */
    private float toScaledPixels(float scaledPixels, Resources r) {
        return scaledPixels * r.getDisplayMetrics().scaledDensity;
    }


    /**
     * Draws one bar per network, at the network's index in the list. Its height is the signal
     * percent and its hidden entry data is "CH n". An empty or null list leaves the previous chart
     * in place. Selecting a bar opens the details dialog for that network.
     */
    private void updateBarChart(ArrayList wifiList) {
        if(wifiList == null || wifiList.isEmpty()) {
            return;
        }
        List<BarEntry> entries = new ArrayList<>();
        List<String> xAxisLabels = new ArrayList<>();

        for (int i = 0; i < wifiList.size(); i++) {
            ScanResult wifi = (ScanResult) wifiList.get(i);
            // A frequency outside the known bands gives -1, so that bar's entry reads "CH -1".
            int channel = channelForFrequency(wifi.frequency);
            String ssidPrefix = (wifi.SSID != null && !wifi.SSID.isEmpty())
                    ? wifi.SSID
                    : "NA";
            // Labels longer than seven characters are cut. "HomeNetwork5G" becomes "HomeNet...".
            if (ssidPrefix.length() > 7) {
                ssidPrefix = ssidPrefix.substring(0, 7) + "...";
            }

            xAxisLabels.add(ssidPrefix);

            // calculateSignalLevel with 101 levels maps the RSSI to a whole number from 0 to 100,
            // shown as a percent.
            int signalPercent = WifiManager.calculateSignalLevel(wifi.level, 101);
            entries.add(new BarEntry(i, signalPercent, "CH " + channel));
        }

        Log.e("scanResults", entries.size() + "  entries :::");

        BarDataSet dataSet = new BarDataSet(entries, "WiFi Signal Strength");
        dataSet.setValueTextColor(Color.BLACK);
        dataSet.setDrawValues(true);
        dataSet.setColors(chartColors);
        dataSet.setValueTextSize(10f);
        dataSet.setValueTextColor(Color.BLACK);
        dataSet.setHighlightEnabled(true);
        BarData barData = new BarData(dataSet);

        binding.barChart.setData(barData);
        binding.barChart.setExtraBottomOffset(10f);
        binding.barChart.setDrawBarShadow(false);
        binding.barChart.setDrawValueAboveBar(true);
        binding.barChart.getDescription().setEnabled(false);
        binding.barChart.setMaxVisibleValueCount(10);
        binding.barChart.setVisibleXRangeMaximum(9f);
        binding.barChart.setScaleEnabled(true);
        binding.barChart.setDragEnabled(true);
        binding.barChart.setPinchZoom(false);
        binding.barChart.setDrawGridBackground(false);
        binding.barChart.setFitBars(false);

        // X Axis formatting
        XAxis xAxis = binding.barChart.getXAxis();
        xAxis.setTextColor(Color.BLACK);
        xAxis.setGranularity(1f);
        // Bar x values are list indexes, so IndexAxisValueFormatter turns index i into the label
        // stored at position i.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisLabels));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelRotationAngle(-90f);


        YAxis leftAxis = binding.barChart.getAxisLeft();
        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setDrawGridLines(true);
        binding.barChart.getAxisRight().setTextColor(Color.BLACK);

        leftAxis.setDrawGridLines(true);
        binding.barChart.getLegend().setTextColor(Color.BLACK);
        binding.barChart.invalidate();


        // The listener keeps this call's list. Each call replaces it, so after a re-sort the bar
        // index still maps to the entry drawn at that position.
        binding.barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                int index = (int) e.getX();
                if (index >= 0 && index < wifiList.size()) {
                    ScanResult selected = (ScanResult) wifiList.get(index);
                    showDetails(selected);
                }
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

    /**
     * Sets up the graph once. The x axis can scroll and zoom while y zoom is off, so the fixed
     * -100 to -20 dBm range holds.
     */
    private void setupGraph() {
        binding.signalGraph.setTitle("Live Wifi Signal Graph");
        binding.signalGraph.setTitleColor(Color.BLACK);

        binding.signalGraph.getViewport().setScalable(true);
        binding.signalGraph.getViewport().setScrollable(true);
        binding.signalGraph.getViewport().setScalableY(false);

        binding.signalGraph.getGridLabelRenderer().setHorizontalLabelsColor(Color.BLACK);
        binding.signalGraph.getGridLabelRenderer().setVerticalLabelsColor(Color.BLACK);
        binding.signalGraph.getGridLabelRenderer().setTextSize(toScaledPixels(12f,getResources()));
        binding.signalGraph.getGridLabelRenderer().setNumVerticalLabels(20);
        binding.signalGraph.getGridLabelRenderer().setNumHorizontalLabels(5);

        binding.signalGraph.setOnClickListener(null);
        binding.signalGraph.setOnLongClickListener(null);
    }

    /**
     * Requires adView to exist already. onCreate creates it and calls this only when a network
     * connection is present.
     */
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Loads one interstitial into the static field shared by all instances of this screen. A
     * failed load clears the field, so showInterstitial does nothing.
     */
    public static void loadInterstitial(Activity activity){
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(activity,
                activity.getString(R.string.interstitialAdScan), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i(adLogTag, "onAdLoaded");
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                        Log.i(adLogTag, loadAdError.getMessage());
                    }
                });
    }

    /**
     * Shows the stored ad if one has loaded. The field is cleared once the ad appears, so an ad is
     * shown at most once. A failed show leaves it set.
     */
    public static void showInterstitial(Activity activity){
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            // The content callback is set right after show. The onAdShowedFullScreenContent
            // handler in it clears the field.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){

                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.i(adLogTag, "onAdDismissed");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.i(adLogTag, adError.getMessage());
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    interstitialAd = null;
                    Log.i(adLogTag, "onAdShowedFullScreen");
                }
            });
        }
    }

    /**
     * Fills the reusable details dialog with security type, signal percent (0 to 100) and channel
     * from WifiUtils, then shows it. The dialog closes only through its icon, because it is not
     * cancelable.
     */
    private void showDetails(ScanResult selected){
        detailsBinding.title.setText(selected.SSID);
        detailsBinding.detail.setText("Wifi Security : "+WifiUtils.getSecurityTypes(selected.capabilities)+
                "\nWifi Signal : "+WifiManager.calculateSignalLevel(selected.level,101)+"%"+
                "\nWifi Channels : "+WifiUtils.frequencyToChannel(selected.frequency));
        detailsDialog.show();
    }

    /**
     * Switches to the list. A pending scanRunnable is not removed here; the graph loop ends on its
     * own, because updateScanUi reposts only while the graph is visible.
     */
    private void onWifiListTabClick(View v) {
        binding.toolbar.sortButton.setVisibility(View.VISIBLE);
        binding.listTab.setImageResource(R.drawable.ic_list_selected);
        binding.chartTab.setImageResource(R.drawable.ic_chart);
        binding.graphTab.setImageResource(R.drawable.ic_graph);
        binding.listLayout.setVisibility(View.VISIBLE);
        binding.chartLayout.setVisibility(View.GONE);
        binding.graphLayout.setVisibility(View.GONE);
    }
    private void onChartTabClick(View v) {
        binding.toolbar.sortButton.setVisibility(View.VISIBLE);
        binding.listTab.setImageResource(R.drawable.ic_list);
        binding.chartTab.setImageResource(R.drawable.ic_chart_selected);
        binding.graphTab.setImageResource(R.drawable.ic_graph);
        binding.listLayout.setVisibility(View.GONE);
        binding.chartLayout.setVisibility(View.VISIBLE);
        binding.graphLayout.setVisibility(View.GONE);
    }
    /**
     * Opening the graph resets its series and history, then requests a scan at once. The next
     * points therefore start near x 1 instead of continuing the old timeline.
     */
    private void onGraphTabClick(View v) {
        binding.graphProgress.setVisibility(View.VISIBLE);
        refreshScan();
        binding.toolbar.sortButton.setVisibility(View.GONE);
        binding.listTab.setImageResource(R.drawable.ic_list);
        binding.chartTab.setImageResource(R.drawable.ic_chart);
        binding.graphTab.setImageResource(R.drawable.ic_graph_selected);
        binding.listLayout.setVisibility(View.GONE);
        binding.chartLayout.setVisibility(View.GONE);
        binding.graphLayout.setVisibility(View.VISIBLE);
        scanHandler.removeCallbacks(scanRunnable);
        scanHandler.post(scanRunnable);
    }
    /**
     * Sends back navigation through the dispatcher, so the toolbar back button follows the same
     * ad-and-close path as the system back gesture.
     */
    private void onNavigationClick(View v) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void refreshScan() {runOnUiThread(this::resetGraph); }

    /**
     * Each series keeps its key and color but collapses to a single point at (0, -100). Histories
     * are emptied, so averaging starts fresh.
     */
    private void resetGraph() {

        for (LineGraphSeries series : seriesMap.values()) {
            series.resetData(new DataPoint[]{new DataPoint(0, -100)});
        }

        for (LinkedList<Integer> hist : historyMap.values()) {
            hist.clear();
        }

        // Starts at 1 because x 0 already holds the placeholder points.
        xCounter = 1;

        binding.signalGraph.getViewport().setMinX(0);
        binding.signalGraph.getViewport().setMaxX(30);
        binding.signalGraph.getViewport().setXAxisBoundsManual(true);
        binding.signalGraph.getViewport().setMinY(-100);
        binding.signalGraph.getViewport().setMaxY(-20);
        binding.signalGraph.getViewport().setYAxisBoundsManual(true);

        binding.signalGraph.invalidate();
    }

    /**
     * Called after the saved sort state is applied in onCreate. The setChecked calls made there
     * therefore fire no handlers.
     */
    private void bindListeners(){

        binding.toolbar.backButton.setOnClickListener(this::onNavigationClick);
        binding.toolbar.sortButton.setOnClickListener(this::showSideSheet);
        sortBinding.ssidSortCheck.setOnCheckedChangeListener(this::onSsidSortChecked);
        sortBinding.signalSortCheck.setOnCheckedChangeListener(this::onSignalSortChecked);
        sortBinding.ascSortCheck.setOnCheckedChangeListener(this::onAscSortChecked);
        sortBinding.descSortCheck.setOnCheckedChangeListener(this::onDescSortChecked);
        binding.connectedCard.setOnClickListener(this::openWifiInfo);
        binding.securityCheckButton.setOnClickListener(this::openSecurityCheck);
    }

    /**
     * The two sort-key boxes act as a pair, and one of them always stays checked. Checking one
     * unchecks the other and re-sorts. Unchecking one directly re-checks the other, whose handler
     * then does the sort.
     */
    private void onSsidSortChecked(CompoundButton buttonView, boolean isChecked) {
        if (!listReady) return;
        if (scanResults == null || scanResults.isEmpty()) return;

        if (isChecked) {
            sortBinding.signalSortCheck.setChecked(false);

            // Sorts ascending first. The descending box then decides whether to reverse, so the
            // order matches what updateScanUi would produce.
            scanResults.sort(Comparator.comparing(s -> s.SSID, String::compareToIgnoreCase));

            if (sortBinding.descSortCheck.isChecked()) {
                Collections.reverse(scanResults);
            }
            adapter.updateList(scanResults);
            updateBarChart(scanResults);
            sortPrefs.setSortBy("ssid");
        } else {
            sortBinding.signalSortCheck.setChecked(true);
        }
    }
    /**
     * Mirror of the SSID handler for signal level. Ascending puts the weakest signal first, for
     * example -80 before -50 dBm.
     */
    private void onSignalSortChecked(CompoundButton buttonView, boolean isChecked) {
        if (!listReady) return;
        if (scanResults == null || scanResults.isEmpty()) return;

        if (isChecked) {
            sortBinding.ssidSortCheck.setChecked(false);

            scanResults.sort(Comparator.comparing(s -> s.level));

            if (sortBinding.descSortCheck.isChecked()) {
                Collections.reverse(scanResults);
            }
            adapter.updateList(scanResults);
            updateBarChart(scanResults);
            sortPrefs.setSortBy("signal");
        } else {
            sortBinding.ssidSortCheck.setChecked(true);
        }
    }
    /**
     * The order boxes form a second pair. The list is re-sorted ascending by whichever key box is
     * checked.
     */
    private void onAscSortChecked(CompoundButton buttonView, boolean isChecked) {
        if (!listReady) return;
        if (scanResults == null || scanResults.isEmpty()) return;

        if (isChecked) {
            sortBinding.descSortCheck.setChecked(false);

            if (sortBinding.ssidSortCheck.isChecked()) {
                scanResults.sort(Comparator.comparing(s -> s.SSID, String::compareToIgnoreCase));
            } else {
                scanResults.sort(Comparator.comparing(s -> s.level));
            }

            adapter.updateList(scanResults);
            updateBarChart(scanResults);
            sortPrefs.setSortOrder("asc");
        } else {
            sortBinding.descSortCheck.setChecked(true);
        }
    }
    /**
     * Sorts ascending by the chosen key and then reverses the list. Descending signal order
     * therefore lists the strongest network first.
     */
    private void onDescSortChecked(CompoundButton buttonView, boolean isChecked) {
        if (!listReady) return;
        if (scanResults == null || scanResults.isEmpty()) return;

        if (isChecked) {
            sortBinding.ascSortCheck.setChecked(false);

            if (sortBinding.ssidSortCheck.isChecked()) {
                scanResults.sort(Comparator.comparing(s -> s.SSID, String::compareToIgnoreCase));
            } else {
                scanResults.sort(Comparator.comparing(s -> s.level));
            }

            Collections.reverse(scanResults);

            adapter.updateList(scanResults);
            updateBarChart(scanResults);
            sortPrefs.setSortOrder("dsc");
        } else {
            sortBinding.ascSortCheck.setChecked(true);
        }
    }

    /**
     * The isShowing check stops a second tap from showing the sheet again.
     */
    private void showSideSheet(View v){
        if(!sideSheet.isShowing()){
            sideSheet.show();
        }
    }

    private void openWifiInfo(View v) {
        Intent intent = new Intent(this, ScreenWifiInfo.class);
        startActivity(intent);
        TransitionUtils.applyExitTransition(this);
    }

    /**
     * Needs the connected network's scan entry. Until a scan has found it, a toast asks the user
     * to retry.
     */
    private void openSecurityCheck(View v){

        if(connectedResult==null){
            WifiUtils.showToast(this,"Unable to check security. Try again.", Toast.LENGTH_SHORT,2);
            return;
        }
        Intent intent = new Intent(this, ScreenSecurityCheck.class);
        intent.putExtra("scan_result",connectedResult);
        startActivity(intent);
        TransitionUtils.applyExitTransition(this);
    }

    /**
     * Registers the system Wi-Fi state and connectivity receiver, the app's own status broadcast,
     * and scan results. It shows the progress views until the first results arrive. On Android 13
     * and later the status receiver is not exported, while the scan receiver is exported so that
     * it can receive the system broadcast.
     */
    private void registerReceivers(){

        wifiStateReceiver = new ReceiverWifiStateHandler();
        IntentFilter wifiStateFilter = new IntentFilter();
        wifiStateFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        wifiStateFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(wifiStateReceiver, wifiStateFilter);
        binding.scanProgress.setVisibility(View.VISIBLE);
        binding.scanningText.setVisibility(View.VISIBLE);
        binding.graphProgress.setVisibility(View.VISIBLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(connectionReceiver, new  IntentFilter("com.example.ACTION_SEND_DATA"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(connectionReceiver, new IntentFilter("com.example.ACTION_SEND_DATA"));
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(scanReceiver, new  IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        }

        // All three flags are set only here. onDestroy unregisters only when they are true, so an
        // early exit from onCreate skips the unregister calls.
        stateReceiverRegistered = true;
        connectionReceiverRegistered = true;
        scanReceiverRegistered = true;
    }

    /**
     * Builds an adaptive banner size from the screen width in dp. A width of 1080 px at density
     * 2.625 gives 411 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Maps a frequency in MHz to a channel number, using integer division. 2412 gives 1 and 2472
     * gives 13. In the 5 GHz band, 5180 gives 36 and 5825 gives 165. Other values give -1.
     */
    private int channelForFrequency(int freqMHz) {
        // 2.4 GHz band
        if (freqMHz >= 2412 && freqMHz <= 2472) {
            return (freqMHz - 2407) / 5;

        }
        // Channel 14 is handled on its own because the formula would give (2484 - 2407) / 5 = 15.
        if (freqMHz == 2484) {
            return 14; // channel 14
        }

        // 5 GHz band
        if (freqMHz >= 5170 && freqMHz <= 5825) {
            return (freqMHz - 5000) / 5;
        }

        return -1;
    }

    /**
     * Builds the "password copied" dialog once, 320 dp wide over a 98% dim. It cannot be
     * cancelled, so it closes only when its icon opens Wi-Fi settings.
     */
    private void createCopiedDialog(){
        copiedBinding = ImageTextCardBinding.inflate(getLayoutInflater());
        copiedDialog = new Dialog(this);
        copiedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        copiedDialog.setCancelable(false);
        int widthDp = 320;
        int widthPx = (int) WifiUtils.dpToPx(this,widthDp);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                widthPx,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        copiedDialog.setContentView(copiedBinding.getRoot(), params);
        copiedDialog.getWindow().setLayout(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT);
        copiedDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        copiedDialog.getWindow().setDimAmount(0.98f);

    }

    /**
     * The sort sheet ignores back presses but closes on a touch outside it. sortBinding is created
     * here, so onCreate must call this before it restores the sort boxes.
     */
    private void createSideSheet(){
        sideSheet = new SideSheetDialog(this);
        sortBinding = CheckBoxGroupBinding.inflate(getLayoutInflater());
        sideSheet.setCancelable(false);
        sideSheet.setCanceledOnTouchOutside(true);
        sideSheet.setContentView(sortBinding.getRoot());

    }

    /**
     * Builds the reusable details dialog. Back cannot dismiss it; only its icon can, through
     * dismissDetails.
     */
    private void createDetailsDialog(){
        detailsBinding = ImageCardBinding.inflate(getLayoutInflater());
        detailsDialog = new Dialog(this);
        detailsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        detailsDialog.setCancelable(false);
        int widthDp = 320;
        int widthPx = (int) WifiUtils.dpToPx(this,widthDp);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                widthPx,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        detailsDialog.setContentView(detailsBinding.getRoot(), params);
        detailsDialog.getWindow().setLayout(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT);
        detailsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        detailsDialog.getWindow().setDimAmount(0.98f);
        detailsBinding.icon.setOnClickListener(this::dismissDetails);
    }

    private void dismissDetails(View v){
        detailsDialog.dismiss();
    }

    /**
     * Builds the password dialog. Only its badge can close it without saving, and onEditPassword
     * attaches the save handler to its icon.
     */
    private void createPasswordDialog(){
        passwordBinding = CheckableItemBinding.inflate(getLayoutInflater());
        passwordDialog = new Dialog(this);
        passwordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        passwordDialog.setCancelable(false);
        int widthDp = 320;
        int widthPx = (int) WifiUtils.dpToPx(this,widthDp);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                widthPx,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        passwordDialog.setContentView(passwordBinding.getRoot(), params);
        passwordDialog.getWindow().setLayout(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT);
        passwordDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        passwordDialog.getWindow().setDimAmount(0.98f);
        passwordBinding.badge.setOnClickListener(this::dismissPassword);
    }

    private void dismissPassword(View v){
        passwordDialog.dismiss();
    }

    /**
     * SHOW_IMPLICIT asks for the keyboard without forcing it. onEditPassword calls this 300 ms
     * after showing the dialog, once the input can take focus.
     */
    private void showKeyboard(){
        InputMethodManager imm =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(passwordBinding.input, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Sets ScreenHome.openedSettings before opening the system Wi-Fi settings, where the user
     * pastes the copied password.
     */
    private void openWifiSettings(View v){
        //close copied dialog
        copiedDialog.dismiss();
        ScreenHome.openedSettings = true;
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    /**
     * A blank password (after trimming) keeps the dialog open, focuses the input and shows a
     * toast. Otherwise the password is stored under the network's BSSID, but only if the checkbox
     * is ticked. It is always copied to the clipboard, and the copied dialog points the user to
     * settings.
     */
    private void savePassword(ScanResult result, View v){
        String password = passwordBinding.input.getText().toString().trim();
        if (password.isEmpty()) {
            passwordBinding.input.requestFocus();
            WifiUtils.showToast(this,"Please enter password",Toast.LENGTH_SHORT,3);
            return;
        }
        WifiUtils.hideKeyboard(this,binding.getRoot());
        passwordDialog.dismiss();
        if(passwordBinding.checkBox.isChecked()){
            passwordStore.saveWifiPassword(result.BSSID,password);
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied text", password);
        clipboard.setPrimaryClip(clip);
        copiedBinding.label.setText("Password copied. Tap on the "+result.SSID+", and paste the password.");
        copiedBinding.icon.setOnClickListener(this::openWifiSettings);
        copiedDialog.show();

    }

    /**
     * Passes the tapped ScanResult as the "scan_result" parcelable extra to the security check
     * screen.
     */
    @Override
    public void onSecurityCheck(ScanResult result, int position) {
        Intent intent = new Intent(this, ScreenSecurityCheck.class);
        intent.putExtra("scan_result",result);
        startActivity(intent);
        TransitionUtils.applyExitTransition(this);
    }

    /**
     * Pre-fills the dialog with any password stored for this BSSID. The save checkbox starts
     * ticked only when a stored password exists, and the cursor goes to the end of the text. The
     * icon listener is set again on each open, so it saves for the network just tapped.
     */
    @Override
    public void onEditPassword(ScanResult result, int position) {
        String pass = passwordStore.getWifiPassword(result.BSSID);
        passwordBinding.label.setText(result.SSID);
        passwordBinding.input.setText(pass);
        passwordBinding.input.setError(null);
        passwordBinding.checkBox.setChecked(!pass.isEmpty());
        passwordBinding.input.setSelection(pass.length());
        passwordDialog.show();
        passwordBinding.input.requestFocus();
        new Handler().postDelayed(this::showKeyboard, 300);
        passwordBinding.icon.setOnClickListener(view -> savePassword(result,view));
    }

    /**
     * Opens the info screen with the chosen ScanResult as the "scan_result" extra.
     */
    @Override
    public void onConnect(ScanResult result, int position) {
        Intent intent = new Intent(this, ScreenWifiInfo.class);
        intent.putExtra("scan_result",result);
        startActivity(intent);
        TransitionUtils.applyExitTransition(this);
    }

    /**
     * Order matters. Ads load only when a network is available. Missing location permission or GPS
     * closes the screen before any receiver is registered or the back callback is added. The
     * dialogs and side sheet must exist before the saved sort state is applied, and listeners are
     * bound last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DashboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AdsInitializer.initialize(this, "");
        if(WifiUtils.isWifiOrMobileConnected(this)){
            binding.adSection.setVisibility(View.VISIBLE);
            loadInterstitial(this);

            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.bannerAdScan));
            binding.adContainer.addView(adView);
            loadBanner();}
        else{
            binding.adSection.setVisibility(View.GONE);
        }

        setupGraph();

       if(!DeviceAccessChecks.hasLocationPermission(this) ||
                !DeviceAccessChecks.isGpsProviderEnabled(this)){

            finish();
            TransitionUtils.applyFadeTransition(this);
            return;
       }
        getOnBackPressedDispatcher().addCallback(backCallback);

        binding.toolbar.backButton.setVisibility(View.VISIBLE);
        binding.toolbar.titleText.setText("Available Wi-Fi List");

        passwordStore= new WifiDatabase(ScreenWifiList.this);
        sortPrefs= new AppPreferences(ScreenWifiList.this);
        // An empty list is given to the adapter at first. Later scans replace it through
        // adapter.updateList.
        scanResults=new ArrayList<>();
        adapter=new WifiScanAdapter(ScreenWifiList.this,scanResults,ScreenWifiList.this);
        layoutManager= new LinearLayoutManager(ScreenWifiList.this, RecyclerView.VERTICAL,false);
        binding.wifiRecycler.setLayoutManager(layoutManager);
        binding.wifiRecycler.setAdapter(adapter);
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);


        createPasswordDialog();
        createDetailsDialog();
        createCopiedDialog();
        createSideSheet();

        // The saved preference sets which box of each pair starts checked. No listeners are
        // attached yet, so nothing is sorted here.
        sortBinding.ssidSortCheck.setChecked(sortPrefs.getSortBy().equals("ssid"));
        sortBinding.signalSortCheck.setChecked(sortPrefs.getSortBy().equals("signal"));
        sortBinding.ascSortCheck.setChecked(sortPrefs.getSortOrder().equals("asc"));
        sortBinding.descSortCheck.setChecked(sortPrefs.getSortOrder().equals("dsc"));

        listReady = true;

        // Scans start only after the adapter, dialogs and sort state are ready, because their
        // results touch all of them.
        registerReceivers();

        binding.listTab.setOnClickListener(this::onWifiListTabClick);
        binding.chartTab.setOnClickListener(this::onChartTabClick);
        binding.graphTab.setOnClickListener(this::onGraphTabClick);
        bindListeners();

    }


    /**
     * Unregisters only the receivers whose flags were set. shutdown lets a queued loadScanResults
     * finish but accepts no new work.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three flags are set together in registerReceivers. Each unregister therefore runs
        // only if that registration happened.
        if(stateReceiverRegistered && wifiStateReceiver!=null){
            unregisterReceiver(wifiStateReceiver);
        }
        if(connectionReceiverRegistered && connectionReceiver!=null){
            unregisterReceiver(connectionReceiver);
        }
        if(scanReceiverRegistered && scanReceiver!=null){
            unregisterReceiver(scanReceiver);
        }
        scanExecutor.shutdown();


    }
}
