/*
 * Shows Wi-Fi scan results as rows with a signal icon, the SSID, a security summary and a
 * frequency band, and forwards taps to the WifiScanListener given at construction. bindItem
 * derives each shown value from the ScanResult and wires four click targets, each capturing the
 * result and its position. updateList swaps in a new result list and redraws every row.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.wifi.WifiUtils;

import app.binding.ItemScanResultBinding;
import app.binding.ScanPopupBinding;

import viewpassword.wifi.wifipasswordviewergenerate.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class WifiScanAdapter extends RecyclerView.Adapter {
    ScanPopupBinding binding;
    Context context;
    /**
     * Formats to one decimal place, truncated rather than rounded once the constructor sets
     * RoundingMode.DOWN. It is used only for frequencies outside the named bands.
     */
    DecimalFormat frequencyFormat = new DecimalFormat("#.#");
    ArrayList results;
    WifiScanListener listener;

    public WifiScanAdapter(Context context, ArrayList results, WifiScanListener listener) {
        this.context = context;
        this.results = results;
        this.listener = listener;

        frequencyFormat.setRoundingMode(RoundingMode.DOWN);
        // initBinding casts context to Activity, so construction needs an Activity context.
        initBinding();
    }

    public void bindItem(final WifiScanViewHolder viewHolder, final int position) {
        final ScanResult scanResult = (ScanResult) this.results.get(position);
        // Maps the RSSI onto 101 levels, 0 to 100, so the thresholds read as percentages: above 70
        // is strong, 41 to 70 is medium, and 40 or below is weak.
        int signalLevel = WifiManager.calculateSignalLevel(scanResult.level, 101);
        if (signalLevel > 70) {
            viewHolder.binding.signalIcon.setImageResource(R.drawable.signalStrong);
        } else if (signalLevel > 40) {
            viewHolder.binding.signalIcon.setImageResource(R.drawable.signalMedium);
        } else {
            viewHolder.binding.signalIcon.setImageResource(R.drawable.signalWeak);
        }
        viewHolder.binding.ssidText.setText(scanResult.SSID);
        // An empty summary from WifiUtils is shown as "---" so the field is never blank.
        String securityTypes = WifiUtils.getSecurityTypes(scanResult.capabilities);
        if (securityTypes.isEmpty()) {
            securityTypes = "---";
        }
        viewHolder.binding.securityText.setText(securityTypes);
        int frequency = scanResult.frequency;
        String text = "";
        // The frequency is in MHz, and the ranges are inclusive: 2437 gives "2.4 GHz" and 5500
        // gives "5 GHz". A value in the gap between bands, such as 5900, is divided by 1000 and
        // truncated to "5.9 GHz"; 3650 gives "3.6 GHz".
        if (frequency >= 2400 && frequency <= 2484) {
            text += "2.4 GHz";
        } else if (frequency >= 5150 && frequency <= 5850) {
            text += "5 GHz";
        } else if (frequency >= 5925 && frequency <= 7125) {
            text += "6 GHz";
        } else {
            text += frequencyFormat.format(frequency / 1000.0f) + " GHz";
        }
        viewHolder.binding.frequencyText.setText(text);
        // All four handlers capture this bind's scanResult and position. updateList signals a full
        // data change, so rebinding keeps them in step with the list.
        viewHolder.binding.connectButton.setOnClickListener(view -> {
            onConnectClick(scanResult, position, view);
        });
        viewHolder.binding.shareButton.setOnClickListener(view -> {
            onShareClick(scanResult, position, view);
        });
        viewHolder.binding.deleteButton.setOnClickListener(view -> {
            onDeleteClick(scanResult, position, view);
        });
        // Tapping anywhere else on the row acts like the connect button.
        viewHolder.binding.getRoot().setOnClickListener(view -> {
            onRowClick(scanResult, position, view);
        });
    }

    private void initBinding() {
        binding = ScanPopupBinding.inflate(((Activity) context).getLayoutInflater());
    }

    private void onConnectClick(ScanResult result, int position, View v) {
        listener.onConnect(result, position);
    }

    private void onShareClick(ScanResult result, int position, View v) {
        listener.onEditPassword(result, position);
    }

    private void onDeleteClick(ScanResult result, int position, View v) {
        listener.onSecurityCheck(result, position);
    }

    private void onRowClick(ScanResult result, int position, View v) {
        listener.onConnect(result, position);
    }


    @Override
    public WifiScanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WifiScanViewHolder(
                ItemScanResultBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false
                )
        );
    }

    public void updateList(ArrayList newResults) {
        results = newResults;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.results.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((WifiScanViewHolder) holder, position);
    }

    public static class WifiScanViewHolder extends RecyclerView.ViewHolder {
        ItemScanResultBinding binding;

        public WifiScanViewHolder(ItemScanResultBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Each callback gets the ScanResult and the position it had when its row was bound.
     */
    public interface WifiScanListener {
        void onSecurityCheck(ScanResult result, int position);

        void onEditPassword(ScanResult result, int position);

        void onConnect(ScanResult result, int position);
    }
}
