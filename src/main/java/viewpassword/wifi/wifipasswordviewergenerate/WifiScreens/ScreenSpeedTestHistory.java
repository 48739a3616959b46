/*
 * Shows the saved speed-test records in a list and lets the user delete one record, delete all
 * records, or share one record as text. refreshHistory is the single reload path: it reads every
 * row through SpeedTestHistoryDbHelper, reverses them and attaches a freshly built adapter. Both
 * delete paths write to the database first and then call refreshHistory, so the list is always
 * rebuilt from stored data. The inner adapter has no list of its own; it reads the activity's
 * speedTestResults field. shareResult names the network using the activeNetwork snapshot taken in
 * onCreate. The banner ad is created and loaded only when WifiUtils reports a Wi-Fi or mobile
 * connection at startup.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ads.AdsInitializer;

import app.binding.ActivitySpeedTestHistoryBinding;
import app.binding.ItemCardBinding;

import app.wifi.SpeedTestHistoryDbHelper;
import app.wifi.TransitionUtils;
import app.wifi.WifiUtils;

import app.model.SpeedTestRecord;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Objects;

import viewpassword.wifi.wifipasswordviewergenerate.R;

public class ScreenSpeedTestHistory extends AppCompatActivity {
    ActivitySpeedTestHistoryBinding binding;
    /**
     * Replaced with a new list on every refreshHistory call. The adapter's getItemCount and
     * bindItem read this field directly, so whatever list it points to is what the rows show.
     */
    ArrayList<SpeedTestRecord> speedTestResults;
    SpeedTestHistoryAdapter adapter;
    ConnectivityManager cm;
    /**
     * Captured once in onCreate and never refreshed, so shareResult describes the connection as it
     * was when the screen opened.
     */
    NetworkInfo activeNetwork;

    /**
     * Registered in onCreate with enabled set to true, so it handles every back press, including
     * the toolbar back button routed through onBackClick.
     */
    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            finish();
            TransitionUtils.applyFadeTransition(ScreenSpeedTestHistory.this);
        }
    };

    private AdView adView;

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp for the adaptive banner; for example, 1080 px at density 2.75
        // gives 392.7, which the cast truncates to 392.
        int adWidth = (int) (widthPixels / density);

        // Return the adaptive ad size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Used only by shareResult, and only when the snapshot network type is TYPE_MOBILE.
     */
    private String getCarrierName(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getNetworkOperatorName();
    }

    /**
     * Goes through the dispatcher rather than calling finish, so the toolbar button gets the same
     * fade exit as the system back gesture.
     */
    private void onBackClick(View v){
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Builds a confirmation card that cannot be cancelled by tapping outside or pressing back, so
     * only its cancel or confirm button closes it; confirm hands the dialog to deleteAllHistory.
     */
    private void showDeleteAllDialog(View v) {


        ItemCardBinding smallBinding = ItemCardBinding.inflate(getLayoutInflater());

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        // The 320 dp width is applied both to the content params and to the window layout, so the
        // dialog window itself is that wide instead of using the theme's default width.
        int widthPx = (int) WifiUtils.dpToPx(this, 320);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(smallBinding.getRoot(), params);

        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setLayout(
                (int) WifiUtils.dpToPx(this, 320),
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // A transparent window background lets the card layout's own shape show, and a 0.98 dim
        // almost fully darkens the screen behind.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setDimAmount(0.98f);

        smallBinding.subtitleText.setText("Delete All History");
        smallBinding.titleText.setText("Do you want to delete all speed test history?");

        smallBinding.cancelButton.setOnClickListener(v1 -> dialog.dismiss());
        smallBinding.confirmButton.setOnClickListener(confirmView -> deleteAllHistory(dialog, confirmView));
        dialog.show();
    }


    private void loadBannerAd() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Get the adaptive ad size.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Dismisses before touching the database, removes every row, and closes the helper before
     * refreshHistory opens its own. With no rows left, refreshHistory switches to the empty state
     * and hides the delete-all action.
     */
    private void deleteAllHistory(Dialog dialog,View view){
        dialog.dismiss();
        SpeedTestHistoryDbHelper dbHelper = new SpeedTestHistoryDbHelper(ScreenSpeedTestHistory.this);
        dbHelper.deleteAll();
        dbHelper.close();
        refreshHistory();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = ActivitySpeedTestHistoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AdsInitializer.initialize(this,"");

        // When there is no connection, adView stays null and loadBannerAd is never called, because
        // it is reached only in the connected branch.
        boolean networkAvailable = WifiUtils.isWifiOrMobileConnected(this);

        if(networkAvailable) {

            binding.relativeContainer.setVisibility(View.VISIBLE);

            adView = new AdView(this);

            adView.setAdUnitId(getString(R.string.bannerAdUnitId));
            binding.frameContainer.addView(adView);

            loadBannerAd();

        }
        else {
                binding.relativeContainer.setVisibility(View.GONE);
        }

        // backCallback finishes the screen with the fade transition, so back presses share that exit.
        getOnBackPressedDispatcher().addCallback(backCallback);


        binding.toolbar.backButton.setVisibility(View.VISIBLE);
        binding.toolbar.titleText.setText("Speed Test History");

        binding.toolbar.backButton.setOnClickListener(v -> onBackClick(v));

        // The action button is the delete-all trigger; refreshHistory hides it whenever there are
        // no records.
        binding.toolbar.actionButton.setOnClickListener(v -> showDeleteAllDialog(v));

        cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        activeNetwork = cm.getActiveNetworkInfo();



        // The first load; the same method runs again after every delete.
        refreshHistory();
    }

    // Method to refresh history after a delete operation
    public void refreshHistory() {
        // A new adapter is built on each call and attached only when rows exist. Reversing the
        // rows puts the last one returned by getAll at the top. When the list is empty, the list
        // view and the delete-all action are hidden and the empty text is shown instead.
        speedTestResults = new ArrayList<>();
        adapter = new SpeedTestHistoryAdapter();
        SpeedTestHistoryDbHelper dbHelper = new SpeedTestHistoryDbHelper(ScreenSpeedTestHistory.this);
        speedTestResults.addAll(dbHelper.getAll());
        dbHelper.close();

        if(speedTestResults.isEmpty()){
            binding.recyclerView.setVisibility(View.GONE);
            binding.toolbar.actionButton.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.VISIBLE);
        }
        else {
            Collections.reverse(speedTestResults);

            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.toolbar.actionButton.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.GONE);

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            binding.recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Not static, so it can read speedTestResults, activeNetwork and the outer helper methods;
     * swapping the outer list changes what it displays.
     */
    public class SpeedTestHistoryAdapter extends RecyclerView.Adapter<SpeedTestHistoryAdapter.SpeedTestHistoryViewHolder> {

        @NonNull
        @Override
        public SpeedTestHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_speed_test_history, parent, false);
            return new SpeedTestHistoryViewHolder(view);
        }

        /**
         * Creates a new formatter on every call, using the default locale and time zone. With the
         * pattern used by bindItem, hh is a 12-hour field, so a 15:05 timestamp prints as 03:05
         * followed by the PM marker.
         */
        public String formatDate(long timeMillis, String dateFormat) {
            DateFormat df = new SimpleDateFormat(dateFormat);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMillis);

            return df.format(calendar.getTime());
        }

        @Override
        public void onBindViewHolder(@NonNull SpeedTestHistoryViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public int getItemCount() {
            return speedTestResults.size();
        }

        /**
         * Looks up the child views once per inflated row, so rebinding a recycled row does not
         * search the view tree again.
         */
        public static class SpeedTestHistoryViewHolder extends RecyclerView.ViewHolder {
            TextView serverLocationText, downloadSpeedText, uploadSpeedText,dateText;
            ImageView shareButton, deleteButton;

            public SpeedTestHistoryViewHolder(@NonNull View itemView) {
                super(itemView);
                serverLocationText = itemView.findViewById(R.id.server_location_text);
                downloadSpeedText = itemView.findViewById(R.id.download_speed_text);
                uploadSpeedText = itemView.findViewById(R.id.upload_speed_text);
                dateText = itemView.findViewById(R.id.date_text);
                shareButton = itemView.findViewById(R.id.share_button);
                deleteButton = itemView.findViewById(R.id.delete_button);

            }
        }

        /**
         * Listeners are set again on every bind because holders are recycled. The delete listener
         * captures the position at bind time; this stays correct because each deletion calls
         * refreshHistory, which attaches a new adapter and rebinds every row.
         */
        public void bindItem(SpeedTestHistoryViewHolder holder, int position) {

            holder.serverLocationText.setText(speedTestResults.get(position).getServerLocation());

            holder.downloadSpeedText.setText(speedTestResults.get(position).getDownloadSpeed());

            holder.uploadSpeedText.setText(speedTestResults.get(position).getUploadSpeed());

            holder.dateText.setText(formatDate(speedTestResults.get(position).getTimestamp(),"dd/MM/yyyy hh:mm a"));

            holder.shareButton.setOnClickListener(view -> shareResult(holder, view));
            holder.deleteButton.setOnClickListener(view -> showDeleteDialog(position, view));
        }

        /**
         * Same 320 dp, non-cancellable card as the delete-all dialog; confirm passes the captured
         * position on to deleteEntry.
         */
        private void showDeleteDialog(int position,View view) {

            ItemCardBinding smallBinding = ItemCardBinding.inflate(getLayoutInflater());

            Dialog dialog = new Dialog(ScreenSpeedTestHistory.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);

            int widthPx = (int) WifiUtils.dpToPx(ScreenSpeedTestHistory.this, 320);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(smallBinding.getRoot(), params);

            Window window = dialog.getWindow();
            Objects.requireNonNull(window).setLayout(
                    (int) WifiUtils.dpToPx(ScreenSpeedTestHistory.this, 320),
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setDimAmount(0.98f);

            smallBinding.subtitleText.setText("Delete History");
            smallBinding.titleText.setText("Do you want to delete this speed test history?");

            smallBinding.cancelButton.setOnClickListener(v -> dialog.dismiss());
            smallBinding.confirmButton.setOnClickListener(v -> deleteEntry(dialog,position,v));
            dialog.show();
        }

        /**
         * Reads the record's database id from the current list at the given position, deletes only
         * that row, then reloads the whole list.
         */
        private void deleteEntry(Dialog dialog,int position,View view) {
                dialog.dismiss();
                SpeedTestHistoryDbHelper dbHelper = new SpeedTestHistoryDbHelper(ScreenSpeedTestHistory.this);
                dbHelper.deleteById(speedTestResults.get(position).getId());
                dbHelper.close();
                refreshHistory();
        }

        /**
         * Builds the share text from the row's displayed text, not from the record. A header
         * naming the network comes first when the snapshot is Wi-Fi or mobile; otherwise the text
         * starts with just the newline. " Mbps" is appended to both speed values.
         */
        private void shareResult(SpeedTestHistoryViewHolder holder, View view) {
             String title = "";
             if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
                int networkType = activeNetwork.getType();

                if (networkType == ConnectivityManager.TYPE_WIFI) {
                    title = "Connected to \"" + getWifiSsid(ScreenSpeedTestHistory.this) + "\"";
                } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
                    title = "Connected to " + getCarrierName(ScreenSpeedTestHistory.this);
                }
            }

            title += "\n";

            title += "Server location : " + holder.serverLocationText.getText().toString() + "\n";

            title += "Download speed = " + holder.downloadSpeedText.getText().toString() + " Mbps\n";
            title += "Upload speed = " + holder.uploadSpeedText.getText().toString() + " Mbps\n\n";

            title += "I got this internet speed test result using ";

            WifiUtils.shareText(ScreenSpeedTestHistory.this,title);
        }
    }

    /**
     * WifiManager reports the SSID wrapped in double quotes when it can be read as text. Those
     * quotes are stripped here, and shareResult adds its own, so a stored value of "Home" with
     * quotes is shared as Connected to "Home".
     */
    private String getWifiSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String ssid = wifiManager.getConnectionInfo().getSSID();

        // Remove surrounding double quotes (if present)
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }

        return ssid;
    }

}
