/*
 * Lists saved host-name-to-IP lookups and lets the user copy, share, view or delete one entry, or
 * clear them all. Each stored row holds an id, a host name and its addresses as one comma-joined
 * string. onCreate turns the rows into IpConvertItem objects in historyItems and hands them to a
 * PasswordPopupAdapter, which reports row button taps back here through IpConvertActionListener.
 * One confirmation dialog serves both single delete and clear all, so each path rebinds its texts
 * and buttons first. Visibility of the clear button, footer and list follows whether entries
 * remain.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.PasswordPopupAdapter;
import app.adapters.SimpleTextAdapter;

import app.ads.AdsInitializer;

import app.binding.ItemCardBinding;
import app.binding.NestedListCardBinding;
import app.binding.RelativeListItemBinding;

import app.model.IpConvertItem;

import app.wifi.TransitionUtils;
import app.wifi.WifiDatabase;
import app.wifi.WifiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import viewpassword.wifi.wifipasswordviewergenerate.R;

public class ScreenIpConverterHistory extends AppCompatActivity implements PasswordPopupAdapter.IpConvertActionListener
{
    RelativeListItemBinding historyBinding;
    WifiDatabase database;
    /**
     * Loaded entries. The same list object goes to the adapter's constructor, and deleteItem
     * removes from it before notifying the adapter.
     */
    ArrayList historyItems;
    PasswordPopupAdapter historyAdapter;
    LinearLayoutManager historyLayoutManager;
    /**
     * Shows one text row per address of the entry whose details are open.
     */
    SimpleTextAdapter detailAdapter;
    LinearLayoutManager detailLayoutManager;
    Dialog detailDialog;
    /**
     * Reused by single delete and clear all, with both button listeners reset before every show.
     */
    Dialog confirmDialog;
    NestedListCardBinding detailBinding;
    ItemCardBinding confirmBinding;
    private AdView adView;
    /**
     * Enabled from creation, so system back and the toolbar back button both finish the screen and
     * then apply the fade.
     */
    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            finish();
            TransitionUtils.applyFadeTransition(ScreenIpConverterHistory.this);
        }
    };

    /**
     * Get best banner size for device
     */
    private AdSize getAdaptiveAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Screen pixels divided by density give the width in dp, truncated to an int. For example,
        // 1440 px at density 3.5 gives 411.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Setup the confirmation dialog
     */
    private void initConfirmDialog() {
        confirmBinding = ItemCardBinding.inflate(getLayoutInflater());
        confirmDialog = new Dialog(this);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so only its own buttons close it.
        confirmDialog.setCancelable(false);
        // 320 dp is converted to pixels and applied to both the content view and the window, so
        // the width is fixed and the height wraps.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) WifiUtils.dpToPx(this, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
        confirmDialog.setContentView(confirmBinding.getRoot(),params);
        confirmDialog.getWindow().setLayout((int) WifiUtils.dpToPx(this, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
        confirmDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        confirmDialog.getWindow().setDimAmount(0.98f);
    }

    /**
     * Setup the detail dialog
     */
    private void initDetailDialog() {
        detailBinding = NestedListCardBinding.inflate(getLayoutInflater());
        detailDialog = new Dialog(this);
        detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        detailDialog.setCancelable(false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) WifiUtils.dpToPx(this, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
        detailDialog.setContentView(detailBinding.getRoot(), params);
        detailDialog.getWindow().setLayout((int) WifiUtils.dpToPx(this, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
        detailDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        detailDialog.getWindow().setDimAmount(0.98f);
        // Starts empty; onIpConvertDetails passes in the selected entry's address list each time.
        detailAdapter = new SimpleTextAdapter(this, new ArrayList<>());
        detailLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        detailBinding.list.setAdapter(detailAdapter);
        detailBinding.list.setLayoutManager(detailLayoutManager);
        // The dialog cannot be cancelled, so this icon is the way to close it.
        detailBinding.icon.setOnClickListener(this::dismissDetailDialog);
    }

    /**
     * Close detail dialog
     */
    private void dismissDetailDialog(View v) {
        detailDialog.dismiss();
    }

    /**
     * Close confirmation dialog
     */
    private void dismissConfirmDialog(View v) {
        confirmDialog.dismiss();
    }

    /**
     * Delete history data
     */
    private void deleteItem(IpConvertItem item, int pos, View v) {
        confirmDialog.dismiss();
        // The stored row is deleted by id first, then the matching in-memory entry.
        database.deleteIpConvertEntry(item.getId());
        // The current index is found from the item itself. Because the assigned value is an int,
        // remove(int index) is chosen over remove(Object), and the same index is reported to the
        // adapter.
        historyItems.remove(pos = historyItems.indexOf(item));
        historyAdapter.setIpConvertList(historyItems, false);
        historyAdapter.notifyItemRemoved(pos);
        // Removing the last entry shows the empty state: footer visible, list and clear button
        // hidden.
        if (historyItems.isEmpty()) {
            historyBinding.toolbar.clearButton.setVisibility(View.GONE);
            historyBinding.footer.setVisibility(View.VISIBLE);
            historyBinding.list.setVisibility(View.GONE);
        }
        WifiUtils.showToast(this, "IP host converter history deleted", Toast.LENGTH_SHORT, 1);
    }

    /**
     * On toolbar back button clicked
     */
    private void onBackClicked(View view) {
        // Routed through the dispatcher so backCallback handles it like a system back press.
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Close confirmation dialog
     */
    private void cancelConfirm(View v) {
        confirmDialog.dismiss();
    }

    /**
     * Clear history list
     */
    private void clearHistory(View v) {
        confirmDialog.dismiss();
        // Deletes every stored lookup row, then switches to the empty state.
        database.clearIpConvertHistory();
        WifiUtils.showToast(this, "IP host converter history cleared", Toast.LENGTH_SHORT, 1);
        historyBinding.toolbar.clearButton.setVisibility(View.GONE);
        historyBinding.footer.setVisibility(View.VISIBLE);
        historyBinding.list.setVisibility(View.GONE);
    }

    /**
     * On toolbar clear history button clicked
     */
    private void showClearConfirm(View v) {
        // Rebound on each show because onIpConvertDelete reuses this dialog with different texts
        // and actions.
        confirmBinding.subtitleText.setText("Clear History");
        confirmBinding.titleText.setText("Do you really want to clear IP host converter history ?");
        confirmBinding.cancelButton.setOnClickListener(this::cancelConfirm);
        confirmBinding.confirmButton.setOnClickListener(this::clearHistory);
        confirmDialog.show();
    }

    /**
     * Load the banner ad
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdaptiveAdSize();
        // Requires adView, which onCreate creates only when a connection is present.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Attach the toolbar button listeners
     */
    private void setListeners() {
        historyBinding.toolbar.backButton.setOnClickListener(this::onBackClicked);
        historyBinding.toolbar.clearButton.setOnClickListener(this::showClearConfirm);
    }


    /**
     * On list item delete button clicked
     */
    @Override
    public void onIpConvertDelete(IpConvertItem item, int pos) {
        confirmBinding.subtitleText.setText("Delete History");
        confirmBinding.titleText.setText("Do your really want to delete this IP convert history item ?");
        confirmBinding.cancelButton.setOnClickListener(this::dismissConfirmDialog);
        // The lambda captures this item, so confirming deletes the entry whose delete button was
        // tapped.
        confirmBinding.confirmButton.setOnClickListener(v -> deleteItem(item, pos, v));
        confirmDialog.show();
    }

    /**
     * On list item copy button clicked
     */
    @Override
    public void onIpConvertCopy(IpConvertItem item, int pos) {
        // Addresses are placed one per line. For example, two addresses give "Host Name : x", the
        // heading line, then two address lines.
        String addresses = String.join("\n", item.getIpAddresses());
        String res = "Host Name : " + item.getHostName() + "\nIP Address(es) : \n" + addresses;
        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied text", res);
        clipboard.setPrimaryClip(clip);
        // From Android 13 (API 33) the system shows its own clipboard notice, so the toast is
        // limited to API 32 and below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            WifiUtils.showToast(this, "IP host converter details copied", Toast.LENGTH_SHORT, 1);
        }
    }

    /**
     * On list item share button clicked
     */
    @Override
    public void onIpConvertShare(IpConvertItem item, int position) {
        // Shares only when the entry has at least one address; otherwise a toast reports that
        // sharing is not possible.
        if (item.getIpAddresses() != null && !item.getIpAddresses().isEmpty()) {
            String addresses = String.join("\n", item.getIpAddresses());
            String res = "Host Name : " + item.getHostName() + "\nIP Address(es) : \n" + addresses + "\n\n";
            res += "I converted URL to IP addresses using ";
            WifiUtils.shareText(this, res);
        } else {
            WifiUtils.showToast(this, "Unable to share", Toast.LENGTH_SHORT, 2);
        }
    }

    /**
     * On list item details button clicked
     */
    @Override
    public void onIpConvertDetails(IpConvertItem item, int position) {
        detailBinding.title.setText(item.getHostName());
        // The item's own address list goes straight to the adapter, one row per address, under the
        // host name title.
        detailAdapter.setItems(item.getIpAddresses());
        detailDialog.show();
    }

    /**
     * On screen loading started
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        historyBinding = RelativeListItemBinding.inflate(getLayoutInflater());
        setContentView(historyBinding.getRoot());

        AdsInitializer.initialize(this, "");
        // The banner is created and loaded only with a Wi-Fi or mobile connection. Otherwise
        // adView stays null and listLayout is hidden.
        if (WifiUtils.isWifiOrMobileConnected(this)) {
            historyBinding.listLayout.setVisibility(View.VISIBLE);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.adUnitId));
            historyBinding.frame.addView(adView);
            loadAd();
        } else {
            historyBinding.listLayout.setVisibility(View.GONE);
        }


        getOnBackPressedDispatcher().addCallback(backCallback);

        historyBinding.toolbar.backButton.setVisibility(View.VISIBLE);
        historyBinding.toolbar.titleText.setText("IP Host Convert History");

        // Both dialogs are built before the adapter exists, because each list callback writes into
        // their bindings.
        initDetailDialog();
        initConfirmDialog();
        historyItems = new ArrayList<>();
        // Passing the activity as listener routes row button taps to the onIpConvert methods here.
        historyAdapter = new PasswordPopupAdapter(this, historyItems, this);
        historyLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        historyBinding.list.setAdapter(historyAdapter);
        historyBinding.list.setLayoutManager(historyLayoutManager);

        database = new WifiDatabase(this);
        Cursor cursor = database.getIpConvertHistory();
        // Columns are read by position: 0 is the id, 1 the host name, 2 the comma-joined address
        // string.
        if (cursor != null && cursor.getCount() > 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                int id = cursor.getInt(0);
                String hostName = cursor.getString(1);
                List<String> list = Arrays.asList(TextUtils.split(cursor.getString(2), ","));
                IpConvertItem item = new IpConvertItem(id, hostName, list);
                historyItems.add(item);
            }
        }
        // Closed after every row has been copied into an IpConvertItem, whether or not there were
        // rows.
        if (cursor != null) cursor.close();

        if (historyItems.isEmpty()) {
            historyBinding.toolbar.clearButton.setVisibility(View.GONE);
            historyBinding.footer.setVisibility(View.VISIBLE);
            historyBinding.list.setVisibility(View.GONE);
        } else {
            historyBinding.toolbar.clearButton.setVisibility(View.VISIBLE);
            historyBinding.footer.setVisibility(View.GONE);
            historyBinding.list.setVisibility(View.VISIBLE);
            // Reached only with at least one entry; the list is shown and handed the loaded
            // entries.
            historyAdapter.setIpConvertList(historyItems, true);
        }

        // Toolbar listeners are attached last, after the confirmation dialog they open has been
        // built.
        setListeners();
    }
}
