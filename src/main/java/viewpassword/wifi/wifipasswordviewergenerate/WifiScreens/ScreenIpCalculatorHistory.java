/*
 * Shows the saved IPv4 calculation history in a list and lets the user copy, share, view or delete
 * one entry, or clear them all. onCreate inflates the layout, builds the detail and confirmation
 * dialogs, reads every stored row from WifiDatabase into IpCalcItem objects held in historyItems,
 * and gives that list to a PasswordPopupAdapter. The adapter reports row button taps back to this
 * activity through IpCalcActionListener. A single confirmation dialog serves both single delete
 * and clear all, so each path rebinds its texts and buttons before showing it. The clear button,
 * empty footer and list visibility follow whether history entries exist.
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
import app.adapters.WifiPasswordAdapter;

import app.ads.AdsInitializer;

import app.binding.ItemCardBinding;
import app.binding.RecyclerCardBinding;
import app.binding.RelativeListBinding;

import app.model.IpCalcItem;
import app.model.WifiInfoItem;

import app.wifi.TransitionUtils;
import app.wifi.WifiDatabase;
import app.wifi.WifiUtils;

import java.util.ArrayList;

import viewpassword.wifi.wifipasswordviewergenerate.R;

public class ScreenIpCalculatorHistory extends AppCompatActivity implements PasswordPopupAdapter.IpCalcActionListener
{
    RelativeListBinding historyBinding;
    WifiDatabase database;
    /**
     * Rows loaded from the database. The same list object is given to the adapter's constructor,
     * and deleteItem removes from it before notifying the adapter.
     */
    ArrayList historyItems;
    PasswordPopupAdapter historyAdapter;
    LinearLayoutManager historyLayoutManager;
    ArrayList detailItems;
    WifiPasswordAdapter detailAdapter;
    LinearLayoutManager detailLayoutManager;
    /**
     * Built once in onCreate and reused. onIpCalcDetails refills its rows each time it opens.
     */
    Dialog detailDialog;
    /**
     * Shared by single delete and clear all. Each path sets both button listeners before showing
     * it, so the previous action is not kept.
     */
    Dialog confirmDialog;
    RecyclerCardBinding detailBinding;
    ItemCardBinding confirmBinding;
    private AdView adView;
    /**
     * Enabled from creation, so every back press finishes the screen and then applies the fade
     * transition. This includes the toolbar button, which is routed through the dispatcher.
     */
    OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            finish();
            TransitionUtils.applyFadeTransition(ScreenIpCalculatorHistory.this);
        }
    };

    /**
     * Get best banner size for device
     */
    private AdSize getAdaptiveAdSize() {
        // The banner width is the screen width in dp: pixels divided by density, truncated. For
        // example, 1080 px at density 2.75 gives 392.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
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
        // Not cancelable, so back presses and outside touches leave it open; its own buttons
        // dismiss it.
        confirmDialog.setCancelable(false);
        // Width is 320 dp converted to pixels. It is set on both the content view and the window,
        // so the card keeps that width while its height wraps the content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) WifiUtils.dpToPx(this, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
        confirmDialog.setContentView(confirmBinding.getRoot(),params);
        confirmDialog.getWindow().setLayout((int) WifiUtils.dpToPx(this, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
        confirmDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // A 0.98 dim nearly hides the screen behind the card. The transparent window background
        // leaves only the card's own layout visible.
        confirmDialog.getWindow().setDimAmount(0.98f);
    }

    /**
     * Setup the detail dialog
     */
    private void initDetailDialog() {
        detailBinding = RecyclerCardBinding.inflate(getLayoutInflater());
        detailDialog = new Dialog(this);
        detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        detailDialog.setCancelable(false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) WifiUtils.dpToPx(this, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
        detailDialog.setContentView(detailBinding.getRoot(),params);
        detailDialog.getWindow().setLayout((int) WifiUtils.dpToPx(this, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
        detailDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        detailDialog.getWindow().setDimAmount(0.98f);
        // Starts empty; onIpCalcDetails supplies the rows each time the dialog is opened.
        detailAdapter = new WifiPasswordAdapter(this, new ArrayList<>());
        detailLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        detailBinding.list.setLayoutManager(detailLayoutManager);
        detailBinding.list.setAdapter(detailAdapter);
        // The dialog is not cancelable, so this icon is how the user closes it.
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
    private void deleteItem(IpCalcItem item, int pos, View v) {
        confirmDialog.dismiss();
        // The stored row is removed by its id, then the in-memory copy, so the list stays in step
        // with storage.
        database.deleteIpCalcEntry(item.getId());
        // The index is looked up again from the item rather than taken from the tap. Assigning it
        // to the int pos makes Java pick remove(int index) instead of remove(Object), and the same
        // index then goes to notifyItemRemoved.
        historyItems.remove(pos = historyItems.indexOf(item));
        historyAdapter.setIpCalcList(historyItems, false);
        historyAdapter.notifyItemRemoved(pos);
        // Removing the last entry switches the screen to its empty state: clear button hidden,
        // footer shown, list hidden.
        if (historyItems.isEmpty()) {
            historyBinding.toolbar.clearButton.setVisibility(View.GONE);
            historyBinding.footer.setVisibility(View.VISIBLE);
            historyBinding.list.setVisibility(View.GONE);
        }
        WifiUtils.showToast(this, "IP calculation history deleted", Toast.LENGTH_SHORT, 1);
    }

    /**
     * On toolbar back button clicked
     */
    private void onBackClicked(View view) {
        // Going through the dispatcher runs the registered backCallback, the same as a system back
        // press.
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
        // Removes every stored calculation row, then shows the empty state with the footer visible
        // and the list and clear button hidden.
        database.clearIpCalcHistory();
        WifiUtils.showToast(this, "IP calculator history cleared", Toast.LENGTH_SHORT, 1);
        historyBinding.toolbar.clearButton.setVisibility(View.GONE);
        historyBinding.footer.setVisibility(View.VISIBLE);
        historyBinding.list.setVisibility(View.GONE);
    }

    /**
     * On toolbar clear history button clicked
     */
    private void showClearConfirm(View v) {
        // Texts and both buttons are rebound here because onIpCalcDelete also uses this dialog
        // with its own texts and actions.
        confirmBinding.subtitleText.setText("Clear History");
        confirmBinding.titleText.setText("Do you really want to clear IP calculation history ?");
        confirmBinding.cancelButton.setOnClickListener(this::cancelConfirm);
        confirmBinding.confirmButton.setOnClickListener(this::clearHistory);
        confirmDialog.show();
    }

    /**
     * Load the banner ad
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Needs adView to exist; onCreate calls this only after creating it while a connection is
        // present.
        AdSize adSize = getAdaptiveAdSize();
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
     * On list item share button clicked
     */
    @Override
    public void onIpCalcShare(IpCalcItem item, int pos) {
        // Builds a plain-text summary: a heading with the network address, then one "label =
        // value" line per field. WifiUtils.shareText hands it on.
        String res = "IPV4 Network Address : " + item.getNetworkAddress() + "\n\n";
        res += "Network = " + item.getNetwork() + "\n";
        res += "IP Address (binary) = " + item.getBinaryAddress() + "\n";
        res += "Subnet Mask = " + item.getSubnetMask() + "\n";
        res += "First Host = " + item.getFirstHost() + "\n";
        res += "Last Host = " + item.getLastHost() + "\n";
        res += "Available Addresses = " + item.getAvailableAddresses() + "\n";
        res += "Broadcast = " + item.getBroadcast() + "\n";
        res += "Wildcard = " + item.getWildcard() + "\n";
        res += "\n";
        res += "I got this IP calculation using ";
        WifiUtils.shareText(this, res);
    }

    /**
     * On list item delete button clicked
     */
    @Override
    public void onIpCalcDelete(IpCalcItem item, int pos) {
        confirmBinding.subtitleText.setText("Delete History");
        confirmBinding.titleText.setText("Do your really want to delete this IP calculation history item ?");
        confirmBinding.cancelButton.setOnClickListener(this::dismissConfirmDialog);
        // The lambda captures this item, so the confirm button deletes the entry whose delete
        // button was tapped.
        confirmBinding.confirmButton.setOnClickListener(v -> deleteItem(item, pos, v));
        confirmDialog.show();
    }

    /**
     * On list item copy button clicked
     */
    @Override
    public void onIpCalcCopy(IpCalcItem item, int pos) {
        String res = "IPV4 Network Address : " + item.getNetworkAddress() + "\n\n";
        res += "Network = " + item.getNetwork() + "\n";
        res += "IP Address (binary) = " + item.getBinaryAddress() + "\n";
        res += "Subnet Mask = " + item.getSubnetMask() + "\n";
        res += "First Host = " + item.getFirstHost() + "\n";
        res += "Last Host = " + item.getLastHost() + "\n";
        res += "Available Addresses = " + item.getAvailableAddresses() + "\n";
        res += "Broadcast = " + item.getBroadcast() + "\n";
        res += "Wildcard = " + item.getWildcard() + "\n";
        // The text matches the shared text without its closing line and is stored as a plain-text
        // clip.
        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied text", res);
        clipboard.setPrimaryClip(clip);
        // Android 13 (API 33) and later show their own system notice when the clipboard changes,
        // so the toast appears only up to API 32.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            WifiUtils.showToast(this, "IP calculation copied", Toast.LENGTH_SHORT, 1);
        }
    }

    /**
     * On list item details button clicked
     */
    @Override
    public void onIpCalcDetails(IpCalcItem item, int pos) {
        detailBinding.title.setText(item.getNetworkAddress());
        // A fresh list of eight label/value rows is built on each call and replaces whatever the
        // dialog showed before.
        detailItems = new ArrayList();
        detailItems.add(new WifiInfoItem("Network", item.getNetwork()));
        detailItems.add(new WifiInfoItem("IP Address (binary)", item.getBinaryAddress()));
        detailItems.add(new WifiInfoItem("Subnet Mask", item.getSubnetMask()));
        detailItems.add(new WifiInfoItem("First Host", item.getFirstHost()));
        detailItems.add(new WifiInfoItem("Last Host", item.getLastHost()));
        detailItems.add(new WifiInfoItem("Available Addresses", item.getAvailableAddresses()));
        detailItems.add(new WifiInfoItem("Broadcast", item.getBroadcast()));
        detailItems.add(new WifiInfoItem("Wildcard", item.getWildcard()));
        detailAdapter.setItems(detailItems);
        detailDialog.show();
    }

    /**
     * On screen loading started
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        historyBinding = RelativeListBinding.inflate(getLayoutInflater());
        setContentView(historyBinding.getRoot());


        AdsInitializer.initialize(this, "");
        // The ad view is created and loaded only with a Wi-Fi or mobile connection. Otherwise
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
        historyBinding.toolbar.titleText.setText("IP Calculator History");


        // The dialogs must exist before the adapter can deliver callbacks, because every callback
        // writes into their bindings.
        initDetailDialog();
        initConfirmDialog();
        database = new WifiDatabase(this);
        historyItems = new ArrayList<>();
        // The activity is passed as the action listener, so row button taps arrive at the onIpCalc
        // methods here.
        historyAdapter = new PasswordPopupAdapter(this, historyItems, this);
        historyLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        historyBinding.list.setAdapter(historyAdapter);
        historyBinding.list.setLayoutManager(historyLayoutManager);

        database = new WifiDatabase(this);
        Cursor cursor = database.getIpCalcHistory();
        // Columns are read by position, so the query's order must be: id, mode, network address,
        // binary address, network, subnet mask, first host, last host, broadcast, available
        // addresses. This is also the order IpCalcItem's constructor takes them.
        if (cursor != null && cursor.getCount() > 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                int id = cursor.getInt(0);
                String networkMode = cursor.getString(1);
                String networkAddress = cursor.getString(2);
                String binaryAddress = cursor.getString(3);
                String network = cursor.getString(4);
                String subnetMask = cursor.getString(5);
                String firstHost = cursor.getString(6);
                String lastHost = cursor.getString(7);
                String broadcast = cursor.getString(8);
                String availableAddresses = cursor.getString(9);
                IpCalcItem item = new IpCalcItem(id, networkMode, networkAddress, binaryAddress, network, subnetMask, firstHost, lastHost, broadcast, availableAddresses);
                historyItems.add(item);
            }
        }
        // Closed after all rows are copied into IpCalcItem objects, whether or not there were any.
        if (cursor != null) cursor.close();

        if (historyItems.isEmpty()) {
            historyBinding.toolbar.clearButton.setVisibility(View.GONE);
            historyBinding.footer.setVisibility(View.VISIBLE);
            historyBinding.list.setVisibility(View.GONE);
        } else {
            historyBinding.toolbar.clearButton.setVisibility(View.VISIBLE);
            historyBinding.footer.setVisibility(View.GONE);
            historyBinding.list.setVisibility(View.VISIBLE);
            // Reached only with at least one entry. It shows the list and hands the loaded entries
            // to the adapter.
            historyAdapter.setIpCalcList(historyItems, true);
        }

        // Toolbar listeners are attached last, after the dialogs they open have been built.
        setListeners();
    }
}
