/*
 * Shows the saved Wi-Fi records (place, network name, password) from a local database in a
 * vertical list, and lets the user add, edit, delete one, delete all, copy a password or share a
 * record. Each change opens a WifiInfoDbHelper for that one operation and then calls refreshList,
 * which reloads every row into a new list and a new adapter, so the screen is redrawn from the
 * database instead of being patched in place. Adapter positions index the shared wifiInfoList
 * field to find the record id used for updates and deletes. Every dialog is built the same way: no
 * title, not cancelable, 320dp wide, a transparent background and a heavy dim. A banner ad is
 * created only when a connection is reported at creation.
 */
package viewpassword.wifi.wifipasswordviewergenerate.WifiScreens;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.EntryFormBinding;
import app.binding.HeaderCardBinding;
import app.binding.ItemCardBinding;
import app.wifi.TransitionUtils;
import app.wifi.WifiInfoDbHelper;
import app.wifi.WifiUtils;

import app.ads.AdsInitializer;
import app.model.WifiInfoRecord;

import java.util.ArrayList;
import java.util.Objects;

import viewpassword.wifi.wifipasswordviewergenerate.R;

public class ScreenMyWifiInfo extends AppCompatActivity {

    /**
     * View binding for the screen layout; it holds the toolbar, the list, the empty-state text,
     * the ad card and its frame.
     */
    HeaderCardBinding binding;
    private AdView adView;
    /**
     * Replaced, not cleared, on every refreshList; the adapter reads it by position, so positions
     * line up with the rows from the last load.
     */
    ArrayList<WifiInfoRecord> wifiInfoList;
    /**
     * Recreated on each refreshList call.
     */
    WifiInfoAdapter adapter;
    ConnectivityManager connectivityManager;
    android.net.NetworkInfo activeNetwork;

    /**
     * Converts the screen width from pixels to dp because the adaptive banner call takes dp; for
     * example, 1080 px at density 2.625 is 411.43, which the int cast truncates to 411.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ScreenMyWifiInfo.this, adWidth);
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HeaderCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdsInitializer.initialize(this, "");





        // Without a connection the ad card is hidden, adView stays null and loadAd is never
        // called.
        if (WifiUtils.isWifiOrMobileConnected(this)) {
            binding.card.setVisibility(View.VISIBLE);
            adView = new AdView(this);
            // The unit id must be set before loadAd; the view is attached to the frame before it
            // loads.
            adView.setAdUnitId(getString(R.string.bannerAdUnitId));

            binding.frame.addView(adView);

            loadAd();
        } else {
            binding.card.setVisibility(View.GONE);
        }


        // Once registered, both the system back gesture and the toolbar back button reach
        // handleOnBackPressed.
        getOnBackPressedDispatcher().addCallback(onBackPressedCallback);
        binding.toolbar.backButton.setVisibility(View.VISIBLE);
        binding.toolbar.titleText.setText("Saved Wi-Fi Info");
        binding.toolbar.backButton.setOnClickListener(this::onBackClick);
        binding.toolbar.deleteAllButton.setOnClickListener(this::showDeleteAllDialog);
        binding.iconView.setOnClickListener(this::showAddDialog);

        connectivityManager=(ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        activeNetwork=connectivityManager.getActiveNetworkInfo();




        // Runs last because refreshList writes to binding views, which exist only after inflate
        // and setContentView.
        refreshList();
    }


    /**
     * The size is computed at load time from the current display; setAdSize has to come before
     * loadAd.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }


    /**
     * Enabled from construction (true), so it takes every back press: it finishes the activity,
     * then applies the fade transition helper.
     */
    OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            finish();
            TransitionUtils.applyFadeTransition(ScreenMyWifiInfo.this);
        }
    };


    //ITEM ADAPTER****************************


    public class WifiInfoAdapter extends RecyclerView.Adapter {

        /**
         * Looks up the row's text and icon views once per inflated row; the holder is then reused
         * each time the row is rebound.
         */
        public static class WifiInfoViewHolder extends RecyclerView.ViewHolder {
            TextView placeText, wifiNameText, passwordText;
            ImageView deleteIcon, copyIcon, shareIcon, editIcon;

            public WifiInfoViewHolder(View itemView) {
                super(itemView);
                placeText = itemView.findViewById(R.id.place_name_text);
                wifiNameText = itemView.findViewById(R.id.wifi_name_text);
                passwordText = itemView.findViewById(R.id.wifi_password_text);
                copyIcon = itemView.findViewById(R.id.copy_button);
                editIcon = itemView.findViewById(R.id.edit_button);
                shareIcon = itemView.findViewById(R.id.share_button);
                deleteIcon = itemView.findViewById(R.id.delete_button);
            }
        }


        /**
         * The position is the one captured when the row was last bound. Because the dialog is not
         * cancelable, only the cancel button (dismiss) or the confirm button (deleteEntry) closes
         * it.
         */
        private void showDeleteDialog(int position, View view) {


            ItemCardBinding confirmBinding = ItemCardBinding.inflate(getLayoutInflater());

            Dialog dialog = new Dialog(ScreenMyWifiInfo.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            // 320dp converted to pixels; the same width is used for the content parameters and for
            // the window layout.
            int width = (int) WifiUtils.dpToPx(ScreenMyWifiInfo.this, 320);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(confirmBinding.getRoot(), layoutParams);

            // The window size is set after setContentView. A transparent background lets the
            // layout's own shape show, and a 0.98 dim almost blacks out the screen behind.
            Objects.requireNonNull(dialog.getWindow()).setLayout((int) WifiUtils.dpToPx(ScreenMyWifiInfo.this, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setDimAmount(0.98f);
            confirmBinding.subtitleText.setText("Delete Info");
            confirmBinding.titleText.setText("Do you want to delete this WiFi info?");


            confirmBinding.cancelButton.setOnClickListener(cancelView -> dialog.dismiss());
            confirmBinding.confirmButton.setOnClickListener(v -> deleteEntry(dialog, position, v));

            dialog.show();
        }

        /**
         * Dismisses first, then takes the record id from wifiInfoList at this position, deletes
         * that row by id, closes the helper and reloads the whole list.
         */
        private void deleteEntry(Dialog dialog, int position, View view) {

            dialog.dismiss();
            WifiInfoDbHelper dbHelper = new WifiInfoDbHelper(ScreenMyWifiInfo.this);
            dbHelper.deleteById(wifiInfoList.get(position).getId());
            dbHelper.close();
            refreshList();
        }



        /**
         * Copies the password shown in the bound TextView, not the value in the list.
         */
        private void onCopyClick(WifiInfoViewHolder holder, View view) {
            copyToClipboard(holder.passwordText.getText().toString());
        }


        /**
         * Builds the text from the values shown in the row, one field per line, and passes it to
         * WifiUtils.shareText.
         */
        private void shareInfo(WifiInfoViewHolder holder, View view) {
            String message = "Place Name : " + holder.placeText.getText().toString() + "\n";
            message += "Wifi Name = " + holder.wifiNameText.getText().toString() + "\n";
            message += "Wifi Password = " + holder.passwordText.getText().toString() + "\n\n";
            message += "I saved this wifi info using ";

            WifiUtils.shareText(ScreenMyWifiInfo.this, message);

        }


        /**
         * Prefills the three inputs from the row's current texts. actionIcon closes the form
         * without saving; icon hands the form and the position to saveEditedEntry.
         */
        private void showEditDialog(WifiInfoViewHolder holder, int position, View view) {


            EntryFormBinding formBinding = EntryFormBinding.inflate(getLayoutInflater());

            Dialog dialog = new Dialog(ScreenMyWifiInfo.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            int width = (int) WifiUtils.dpToPx(ScreenMyWifiInfo.this, 320);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(formBinding.getRoot(), layoutParams);

            dialog.getWindow().setLayout((int) WifiUtils.dpToPx(ScreenMyWifiInfo.this, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setDimAmount(0.98f);

            formBinding.label.setText("Update Wifi Info");


            formBinding.actionIcon.setOnClickListener(v -> dialog.dismiss());

            formBinding.inputField.setText(holder.placeText.getText().toString());
            formBinding.secondInput.setText(holder.wifiNameText.getText().toString());
            formBinding.thirdInput.setText(holder.passwordText.getText().toString());

            formBinding.icon.setOnClickListener(v -> saveEditedEntry(formBinding, position, dialog, v));

            dialog.show();
        }

        /**
         * Checks the fields in order and stops at the first one that is empty after trim, putting
         * the error on that field; for example, place "Cafe", name "  ", password "x" marks
         * secondInput, saves nothing and keeps the dialog open. Otherwise it updates the record at
         * this position with the trimmed values.
         */
        private void saveEditedEntry(EntryFormBinding formBinding, int position, Dialog dialog, View view) {
            if (formBinding.inputField.getText().toString().trim().isEmpty()) {
                formBinding.inputField.setError("Enter text");
                return;
            }
            if (formBinding.secondInput.getText().toString().trim().isEmpty()) {
                formBinding.secondInput.setError("Enter text");
                return;
            }
            if (formBinding.thirdInput.getText().toString().trim().isEmpty()) {
                formBinding.thirdInput.setError("Enter text");
                return;
            }

            // Proceed with saving the entry
            WifiInfoDbHelper dbHelper = new WifiInfoDbHelper(ScreenMyWifiInfo.this);
            dbHelper.update(wifiInfoList.get(position).getId(), formBinding.inputField.getText().toString().trim(), formBinding.secondInput.getText().toString().trim(), formBinding.thirdInput.getText().toString().trim());
            dbHelper.close();

            // Reloads before dismissing, so the list already shows the edit when the dialog
            // closes.
            refreshList();
            dialog.dismiss();
        }


        /**
         * The toast is shown before the clip is set, and the clip carries the label "Copied text".
         */
        private void copyToClipboard(String text) {
            Toast.makeText(ScreenMyWifiInfo.this, "Password Copied", Toast.LENGTH_SHORT).show();
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied text", text);
            clipboard.setPrimaryClip(clip);
        }


        /**
         * Inflates item_wifi_info without attaching it; the parent is passed only so the row gets
         * proper layout parameters.
         */
        @NonNull
        @Override
        public WifiInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wifi_info, parent, false);

            return new WifiInfoViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Reads the outer field, so the count follows whatever list refreshList assigned last.
            return wifiInfoList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only returns WifiInfoViewHolder.
            bind((WifiInfoViewHolder) holder, position);

        }


        /**
         * Sets the three texts and replaces all four click listeners each time, so a recycled
         * holder acts on its new position and not its old one.
         */
        public void bind(@NonNull WifiInfoViewHolder holder, int position) {
            holder.placeText.setText(wifiInfoList.get(position).getPlaceName());
            holder.wifiNameText.setText(wifiInfoList.get(position).getWifiName());
            holder.passwordText.setText(wifiInfoList.get(position).getPassword());
            holder.editIcon.setOnClickListener(v -> showEditDialog(holder, position, v));
            holder.shareIcon.setOnClickListener(v -> shareInfo(holder, v));
            holder.copyIcon.setOnClickListener(v -> onCopyClick(holder, v));
            holder.deleteIcon.setOnClickListener(v -> showDeleteDialog(position, v));
        }
    }


//ADD DIALOG**********************************************************************************

    private void saveNewEntry(EntryFormBinding formBinding, Dialog dialog, View view) {
        // Uses the same first-empty-field check as saveEditedEntry; if it passes, it inserts a new
        // row from the trimmed values, reloads the list and closes the dialog.
        if (formBinding.inputField.getText().toString().trim().isEmpty()) {
            formBinding.inputField.setError("Enter text");
            return;
        }
        if (formBinding.secondInput.getText().toString().trim().isEmpty()) {
            formBinding.secondInput.setError("Enter text");
            return;
        }
        if (formBinding.thirdInput.getText().toString().trim().isEmpty()) {
            formBinding.thirdInput.setError("Enter text");
            return;
        }

        //add to database
        WifiInfoDbHelper dbHelper = new WifiInfoDbHelper(ScreenMyWifiInfo.this);
        dbHelper.insert(formBinding.inputField.getText().toString().trim(), formBinding.secondInput.getText().toString().trim(), formBinding.thirdInput.getText().toString().trim());
        dbHelper.close();

        refreshList();
        dialog.dismiss();
    }


    /**
     * Opens an empty form. actionIcon closes it without saving; icon calls saveNewEntry, which
     * dismisses only after a successful insert.
     */
    private void showAddDialog(View view) {


        EntryFormBinding formBinding = EntryFormBinding.inflate(getLayoutInflater());

        Dialog dialog = new Dialog(ScreenMyWifiInfo.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        int width = (int) WifiUtils.dpToPx(ScreenMyWifiInfo.this, 320);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(formBinding.getRoot(), layoutParams);

        dialog.getWindow().setLayout((int) WifiUtils.dpToPx(ScreenMyWifiInfo.this, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setDimAmount(0.98f);

        formBinding.label.setText("Add Wifi Info");


        formBinding.actionIcon.setOnClickListener(v -> dialog.dismiss());

        formBinding.icon.setOnClickListener(v -> saveNewEntry(formBinding, dialog, v));

        dialog.show();
    }




    //BACK PRESSED************

    private void onBackClick(View view) {
        // Goes through the dispatcher, so the registered callback's finish and fade run here as
        // well.
        getOnBackPressedDispatcher().onBackPressed();
    }


    //DELETE ALL DIALOG************

    private void deleteAllAndRefresh(Dialog dialog, View view) {
        // Deletes every row, then the reload finds the list empty, which hides the list and the
        // delete-all button and shows the empty-state text.
        dialog.dismiss();
        WifiInfoDbHelper dbHelper = new WifiInfoDbHelper(ScreenMyWifiInfo.this);
        dbHelper.deleteAll();
        dbHelper.close();

        refreshList();
    }

    /**
     * Built the same way as the single-delete dialog, but its confirm button deletes every record.
     */
    private void showDeleteAllDialog(View view) {


        ItemCardBinding confirmBinding = ItemCardBinding.inflate(getLayoutInflater());

        Dialog dialog = new Dialog(ScreenMyWifiInfo.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        int width = (int) WifiUtils.dpToPx(ScreenMyWifiInfo.this, 320);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(confirmBinding.getRoot(), layoutParams);

        Objects.requireNonNull(dialog.getWindow()).setLayout((int) WifiUtils.dpToPx(ScreenMyWifiInfo.this, 320), ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setDimAmount(0.98f);
        confirmBinding.subtitleText.setText("Delete All Info");
        confirmBinding.titleText.setText("Do you want to delete all WiFi info?");

        confirmBinding.cancelButton.setOnClickListener(cancelView -> dialog.dismiss());

        confirmBinding.confirmButton.setOnClickListener(v -> deleteAllAndRefresh(dialog, v));

        dialog.show();
    }


    /**
     * Creates a new list and adapter on every call and fills the list with all rows from the
     * helper. The helper is closed before the views are updated.
     */
    public void refreshList() {


        wifiInfoList = new ArrayList<>();
        adapter = new WifiInfoAdapter();

        WifiInfoDbHelper dbHelper = new WifiInfoDbHelper(ScreenMyWifiInfo.this);

        wifiInfoList.addAll(dbHelper.getAll());
        dbHelper.close();

        // When the list is empty, the list and the delete-all button are hidden and the
        // empty-state text is shown; the new adapter is not attached, so the hidden list keeps its
        // previous adapter.
        if (wifiInfoList.isEmpty()) {
            binding.list.setVisibility(View.GONE);
            binding.toolbar.deleteAllButton.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.VISIBLE);

        } else {

            binding.list.setVisibility(View.VISIBLE);
            binding.toolbar.deleteAllButton.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.GONE);
            // A new vertical layout manager and the new adapter are set each time rows exist,
            // which rebuilds the whole list view.
            binding.list.setLayoutManager(new LinearLayoutManager(ScreenMyWifiInfo.this, RecyclerView.VERTICAL, false));
            binding.list.setAdapter(adapter);
        }

    }


}
