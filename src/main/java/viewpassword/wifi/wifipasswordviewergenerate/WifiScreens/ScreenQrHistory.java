/*
 * Lists the saved QR Wi-Fi entries from WifiDatabase and lets the user view, copy, share or delete
 * each one, or clear them all. onCreate reads every row of the QR history cursor into
 * historyItems, the same list that PasswordPopupAdapter holds; the adapter calls back into this
 * screen through QrActionListener. One details dialog and one confirmation dialog are built once
 * and reused. The confirmation's buttons are rebound each time it opens, so a confirm click acts
 * on whichever request opened it last. When no entries remain, the clear button and the list are
 * hidden and bottomLayout is shown.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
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

import java.util.ArrayList;

import app.wifi.TransitionUtils;
import app.wifi.WifiDatabase;
import app.wifi.WifiUtils;

import app.binding.DetailListBinding;
import app.binding.ItemCardBinding;
import app.binding.RecyclerRowBinding;

import app.ads.AdsInitializer;

import app.model.QrHistoryItem;
import app.model.WifiInfoItem;

import viewpassword.wifi.wifipasswordviewergenerate.R;

public class ScreenQrHistory extends AppCompatActivity implements PasswordPopupAdapter.QrActionListener {
    DetailListBinding binding;
    RecyclerRowBinding detailsBinding;
    ItemCardBinding confirmBinding;
    /**
     * Both dialogs are built in onCreate before any adapter callback can show them.
     */
    Dialog detailsDialog,confirmDialog;
    LinearLayoutManager detailsLayoutManager,historyLayoutManager;
    WifiPasswordAdapter detailsAdapter;
    PasswordPopupAdapter historyAdapter;
    /**
     * historyItems holds QrHistoryItem objects and is shared with historyAdapter. details holds
     * the WifiInfoItem rows for the details dialog.
     */
    ArrayList details,historyItems;
    WifiDatabase database;

    private AdView adView;
    OnBackPressedCallback backCallback=new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            finish();
            TransitionUtils.applyFadeTransition(ScreenQrHistory.this);
        }
    };
    /**
     * Gives the ad width in dp. For example, 1440 px at density 3.5 gives 411.4, which the cast
     * truncates to 411.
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
     * Only the look of the dialog is set here. Its buttons get listeners in showClearConfirm and
     * onQrDelete each time it is opened.
     */
    private void setupConfirmDialog(){
        confirmBinding=ItemCardBinding.inflate(getLayoutInflater());
        confirmDialog=new Dialog(this);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setCancelable(false);

        int dialogWidth=(int) WifiUtils.dpToPx(this,320);
        ViewGroup.LayoutParams params=new LinearLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        confirmDialog.setContentView(confirmBinding.getRoot(), params);

        Window window=confirmDialog.getWindow();
        window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setDimAmount(0.98f);

    }
    /**
     * Same 320 dp, non-cancelable, heavily dimmed layout as the confirmation dialog. Only its icon
     * closes it.
     */
    private void setupDetailsDialog(){
        detailsBinding=RecyclerRowBinding.inflate(getLayoutInflater());
        detailsDialog=new Dialog(this);
        detailsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        detailsDialog.setCancelable(false);

        int dialogWidth=(int) WifiUtils.dpToPx(this,320);
        ViewGroup.LayoutParams params=new LinearLayout.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        detailsDialog.setContentView(detailsBinding.getRoot(), params);

        Window window=detailsDialog.getWindow();
        window.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setDimAmount(0.98f);


        // The adapter starts empty and is created once; onQrDetails swaps its rows through
        // setItems.
        detailsAdapter=new WifiPasswordAdapter(this,new ArrayList<>());
        detailsLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        detailsBinding.list.setLayoutManager(detailsLayoutManager);
        detailsBinding.list.setAdapter(detailsAdapter);

        detailsBinding.icon.setOnClickListener(view -> dismissDetailsDialog(view));
    }
    private void dismissDetailsDialog(View view){
        detailsDialog.dismiss();
    }

    private void dismissConfirmDialog(View view){
        confirmDialog.dismiss();
    }
    /**
     * Closes the dialog first, then deletes the row from the database by its id.
     */
    private void deleteItem(QrHistoryItem item,int position,View view){
        confirmDialog.dismiss();
        database.deleteQrEntry(item.getId());

        // remove(Object) drops the first element equal to item from the list the adapter shares.
        historyItems.remove(item);
        historyAdapter.setQrList(historyItems,false);
        historyAdapter.notifyDataSetChanged();

        // When the last entry is removed, the screen switches to the same empty state that
        // onCreate uses.
        if (historyItems.isEmpty()){
            binding.includedInfo.clearButton.setVisibility(View.GONE);
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }

        WifiUtils.showToast(this,"Qr history deleted",Toast.LENGTH_SHORT,1);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=DetailListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        AdsInitializer.initialize(this,"");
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
        binding.includedInfo.titleText.setText("QR Code History");

        setupDetailsDialog();
        setupConfirmDialog();

        // The list is handed to the adapter before any rows are read, so the screen and the
        // adapter work on one shared list.
        historyItems=new ArrayList();
        historyAdapter=new PasswordPopupAdapter(this,historyItems,this);
        historyLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        binding.recyclerView.setAdapter(historyAdapter);
        binding.recyclerView.setLayoutManager(historyLayoutManager);
        database=new WifiDatabase(this);
        Cursor cursor=database.getQrHistory();
        // A null cursor and a cursor with zero rows both leave historyItems empty.
        if (cursor!=null && cursor.getCount()!=0){
            for (int i=0;i<cursor.getCount();i++){
                cursor.moveToPosition(i);
                // Columns are read by index: 0 id, 1 ssid, 2 password, 3 security type. This order
                // must match the query in getQrHistory.
                int id=cursor.getInt(0);
                String ssid=cursor.getString(1);
                String password=cursor.getString(2);
                String securityType=cursor.getString(3);
                historyItems.add(new QrHistoryItem(id,ssid,password,securityType));
            }
        }
        // The cursor is closed whenever it is non-null, whether or not it had rows.
        if (cursor!=null) cursor.close();
        if (historyItems.isEmpty()){
            binding.includedInfo.clearButton.setVisibility(View.GONE);
            binding.bottomLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.includedInfo.clearButton.setVisibility(View.VISIBLE);
            binding.bottomLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            // setQrList is called with true here and with false in deleteItem.
            historyAdapter.setQrList(historyItems,true);
        }

        setupListeners();

    }
    private void onBackClick(View view){
        getOnBackPressedDispatcher().onBackPressed();
    }
    private void onCancelClick(View view){
        confirmDialog.dismiss();
    }
    /**
     * Clears the stored QR history and switches the screen to its empty state.
     */
    private void clearHistory(View view){
        confirmDialog.dismiss();
        database.clearQrHistory();
        WifiUtils.showToast(this,"Qr history cleared",Toast.LENGTH_SHORT,1);

        binding.includedInfo.clearButton.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.GONE);
    }
    private void showClearConfirm(View view){
        confirmBinding.subtitleText.setText("Clear History");
        confirmBinding.titleText.setText("Do you really want to clear QR history ?");
        // Both buttons are rebound here because onDeleteItem points them at a single item.
        confirmBinding.cancelButton.setOnClickListener(view1 -> onCancelClick(view1));
        confirmBinding.confirmButton.setOnClickListener(view1 -> clearHistory(view1));
        confirmDialog.show();
    }
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // Set the adaptive ad size on the ad view.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad.
        adView.loadAd(adRequest);
    }
    private void setupListeners(){
        binding.includedInfo.backButton.setOnClickListener(view -> onBackClick(view));
        binding.includedInfo.clearButton.setOnClickListener(view -> showClearConfirm(view));
    }


    /**
     * Open ("nopass") entries copy nothing, but Wi-Fi settings open in every case, after the
     * static flag on ScreenHome is set. The toast appears only up to API 32, because newer Android
     * versions confirm clipboard copies themselves.
     */
    @Override
    public void onQrCopy(QrHistoryItem item,int position) {
        if(!item.getSecurityType().equals("nopass")) {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Copied text", item.getPassword());
            clipboardManager.setPrimaryClip(clipData);
            if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.S_V2)WifiUtils.showToast(this,"Password copied",Toast.LENGTH_SHORT,1);
        }
        // Open the WiFi settings
        ScreenHome.openedSettings=true;
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));


    }

    /**
     * The rows are rebuilt on every call. A "WPA" entry gives SSID, Password and Type "WPA"; a
     * "nopass" entry gives SSID and Type "Public/Open Wifi".
     */
    @Override
    public void onQrDetails(QrHistoryItem item,int position) {
        details=new ArrayList();
        details.add(new WifiInfoItem("SSID",item.getSsid()));
        if (!item.getSecurityType().equals("nopass")){
            details.add(new WifiInfoItem("Password",item.getPassword()));
        }
        details.add(new WifiInfoItem("Type",item.getSecurityType().equals("nopass")?"Public/Open Wifi":item.getSecurityType()));

        detailsAdapter.setItems(details);
        detailsDialog.show();
    }

    /**
     * Builds the same text as the scan screen, for example "SSID = Cafe\n\nPassword = abc\n\nType
     * = WPA\n\n", then appends the closing phrase before sharing.
     */
    @Override
    public void onQrShare(QrHistoryItem item, int position) {
        String securityName= item.getSecurityType().equals("nopass")?"Public/Open Wifi":item.getSecurityType();
        String details= "SSID = "+item.getSsid()+ "\n\n";
        if(!item.getSecurityType().equals("nopass"))details+="Password = "+item.getPassword() + "\n\n";
        details+="Type = "+securityName+ "\n\n";
        WifiUtils.shareText(this,details+"I got this wifi information using ");
    }

    /**
     * The item is captured in the confirm listener, replacing any earlier binding. Cancel only
     * closes the dialog and leaves the list and database unchanged.
     */
    @Override
    public void onQrDelete(QrHistoryItem item, int position) {
        confirmBinding.subtitleText.setText("Delete History");
        confirmBinding.titleText.setText("Do your really want to delete this QR code history item ?");
        confirmBinding.cancelButton.setOnClickListener(view -> dismissConfirmDialog(view));
        confirmBinding.confirmButton.setOnClickListener(view -> deleteItem(item,position,view));
        confirmDialog.show();
    }

}
