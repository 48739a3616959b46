/*
 * Shows one of three saved-history lists (QR entries, IP conversions or IP calculations) in a
 * RecyclerView and sends row taps and per-row menu choices to a listener. The constructor that is
 * called picks the mode and stores only that mode's list and listener, then builds one PopupWindow
 * that every row shares. Binding reads the mode to choose the icon, the list and the click
 * handlers. Opening a row's menu shows the shared popup under the tapped view and points its
 * option buttons at that row's item and position. Each menu handler dismisses the popup before it
 * calls the listener.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.model.IpCalcItem;
import app.model.IpConvertItem;
import app.model.QrHistoryItem;

import java.util.ArrayList;

import app.wifi.HistoryType;

import app.binding.HistoryPopupBinding;
import app.binding.ItemHistoryBinding;

import viewpassword.wifi.wifipasswordviewergenerate.R;

public class PasswordPopupAdapter extends RecyclerView.Adapter {
    /**
     * A single popup is reused for every row. It is created once in initPopup, and each time a
     * menu opens its option listeners are overwritten, so they act on the row whose menu was
     * opened last.
     */
    PopupWindow popupWindow;
    HistoryPopupBinding popupBinding;

    Context context;
    ArrayList ipCalcList;
    IpCalcActionListener ipCalcListener;
    ArrayList ipConvertList;
    IpConvertActionListener ipConvertListener;
    ArrayList qrList;
    QrActionListener qrListener;
    /**
     * Set by whichever constructor is used; bindItem and getItemCount branch on it. Only the list
     * and listener for this mode are assigned, so the other two pairs stay null.
     */
    HistoryType mode;

    public PasswordPopupAdapter(
            Context context,
            ArrayList qrList,
            QrActionListener listener
    ) {
        this.context = context;
        this.qrList = qrList;
        this.qrListener = listener;

        mode = HistoryType.QR;
        // initPopup casts context to Activity, so every constructor needs an Activity context or
        // it throws ClassCastException.
        initPopup();
    }
    public PasswordPopupAdapter(
            Context context,
            ArrayList ipConvertList,
            IpConvertActionListener listener
    ) {
        this.context = context;
        this.ipConvertList = ipConvertList;
        this.ipConvertListener = listener;

        mode = HistoryType.IP_CONVERT;
        initPopup();
    }
    public PasswordPopupAdapter(
            Context context,
            ArrayList ipCalcList,
            IpCalcActionListener listener
    ) {
        this.context = context;
        this.ipCalcList = ipCalcList;
        this.ipCalcListener = listener;

        mode = HistoryType.IP_CALCULATE;
        initPopup();
    }

    /**
     * Sets the mode's icon and casts the element at position in that mode's list to its item type;
     * an element of another type throws ClassCastException. It then shows the title and attaches
     * two handlers, one on the content area and one on the menu button. The item and position are
     * captured at bind time, so the list must be followed by a notify call whenever it changes to
     * keep them in step.
     */
    public void bindItem(PasswordViewHolder viewHolder, final int position) {
        if (mode.equals(HistoryType.QR)) {
            viewHolder.binding.iconImage.setImageResource(R.drawable.iconQr);
            final QrHistoryItem item = (QrHistoryItem) qrList.get(position);
            viewHolder.binding.titleText.setText(item.getTitle());

            viewHolder.binding.contentLayout.setOnClickListener(v -> {
                onQrRowClick(item, position, v);
            });
            viewHolder.binding.menuButton.setOnClickListener(v -> {
                showQrMenu(item, position, v);
            });
        } else if (mode.equals(HistoryType.IP_CONVERT)) {
            viewHolder.binding.iconImage.setImageResource(R.drawable.iconIpConvert);
            final IpConvertItem item = (IpConvertItem) ipConvertList.get(position);
            viewHolder.binding.titleText.setText(item.getTitle());

            viewHolder.binding.contentLayout.setOnClickListener(v -> {
                onIpConvertRowClick(item, position, v);
            });
            viewHolder.binding.menuButton.setOnClickListener(v -> {
                showIpConvertMenu(item, position, v);
            });
        } else if (mode.equals(HistoryType.IP_CALCULATE)) {
            viewHolder.binding.iconImage.setImageResource(R.drawable.iconIpCalculate);
            final IpCalcItem item = (IpCalcItem) ipCalcList.get(position);
            viewHolder.binding.titleText.setText(item.getTitle());

            viewHolder.binding.contentLayout.setOnClickListener(v -> {
                onIpCalcRowClick(item, position, v);
            });
            viewHolder.binding.menuButton.setOnClickListener(v -> {
                showIpCalcMenu(item, position, v);
            });
        }
    }

    private void initPopup() {
        popupWindow = new PopupWindow(context);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // set popup window custom layout
        popupBinding = HistoryPopupBinding.inflate(((Activity) context).getLayoutInflater());
        popupWindow.setContentView(popupBinding.getRoot());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
    }

    private void onIpCalcRowClick(IpCalcItem item, int position, View v) {
        popupWindow.dismiss();
        ipCalcListener.onIpCalcDelete(item, position);
    }
    /**
     * Each handler dismisses the shared popup first and then notifies the listener, so an action
     * that removes the row or opens another screen does not leave the menu showing.
     */
    private void onIpCalcDeleteClick(IpCalcItem item, int position, View v) {
        popupWindow.dismiss();
        ipCalcListener.onIpCalcDelete(item, position);
    }
    private void onIpCalcShareClick(IpCalcItem item, int position, View v) {
        popupWindow.dismiss();
        ipCalcListener.onIpCalcShare(item, position);
    }
    private void onIpCalcCopyClick(IpCalcItem item, int position, View v) {
        popupWindow.dismiss();
        ipCalcListener.onIpCalcCopy(item, position);
    }
    private void onIpCalcDetailsClick(IpCalcItem item, int position, View v) {
        popupWindow.dismiss();
        ipCalcListener.onIpCalcDetails(item, position);
    }

    /**
     * Drops the shared popup down 5 pixels below the menu button v and makes the
     * calculate-specific first option and the second option visible. It then binds all four
     * options to this row's item and position.
     */
    private void showIpCalcMenu(IpCalcItem item, int position, View v) {
        popupWindow.showAsDropDown(v, 0, 5);
        popupBinding.calculateFirstOption.setVisibility(View.VISIBLE);
        popupBinding.secondOption.setVisibility(View.VISIBLE);

        // Option order for IP calculations: first option deletes, second shares, third copies and
        // last opens details.
        popupBinding.calculateFirstOption.setOnClickListener(view -> onIpCalcDeleteClick(item, position, view));
        popupBinding.secondOption.setOnClickListener(view -> onIpCalcShareClick(item, position, view));
        popupBinding.thirdOption.setOnClickListener(view -> onIpCalcCopyClick(item, position, view));
        popupBinding.lastOption.setOnClickListener(view -> onIpCalcDetailsClick(item, position, view));
    }

    private void onIpConvertRowClick(IpConvertItem convertItem, int position, View v) {
        popupWindow.dismiss();
        ipConvertListener.onIpConvertShare(convertItem, position);
    }
    private void onIpConvertDeleteClick(IpConvertItem convertItem, int position, View v) {
        popupWindow.dismiss();
        ipConvertListener.onIpConvertDelete(convertItem, position);
    }
    private void onIpConvertShareClick(IpConvertItem item, int position, View v) {
        popupWindow.dismiss();
        ipConvertListener.onIpConvertShare(item, position);
    }
    private void onIpConvertCopyClick(IpConvertItem item, int position, View v) {
        popupWindow.dismiss();
        ipConvertListener.onIpConvertCopy(item, position);
    }
    private void onIpConvertDetailsClick(IpConvertItem item, int position, View v) {
        popupWindow.dismiss();
        ipConvertListener.onIpConvertDetails(item, position);
    }

    /**
     * Uses the same menu layout as the calculate case, with convertFirstOption in place of
     * calculateFirstOption. The shared second, third and last options are rebound to this
     * conversion item.
     */
    private void showIpConvertMenu(IpConvertItem item, int position, View v) {
        popupWindow.showAsDropDown(v, 0, 5);
        popupBinding.convertFirstOption.setVisibility(View.VISIBLE);
        popupBinding.secondOption.setVisibility(View.VISIBLE);

        popupBinding.convertFirstOption.setOnClickListener(view -> onIpConvertDeleteClick(item, position, view));
        popupBinding.secondOption.setOnClickListener(view -> onIpConvertShareClick(item, position, view));
        popupBinding.thirdOption.setOnClickListener(view -> onIpConvertCopyClick(item, position, view));
        popupBinding.lastOption.setOnClickListener(view -> onIpConvertDetailsClick(item, position, view));
    }

    private void onQrDeleteClick(QrHistoryItem item, int position, View v) {
        popupWindow.dismiss();
        qrListener.onQrDelete(item, position);
    }
    private void onQrRowClick(QrHistoryItem item, int position, View v) {
        popupWindow.dismiss();
        qrListener.onQrDelete(item, position);
    }
    private void onQrShareClick(QrHistoryItem item, int position, View v) {
        popupWindow.dismiss();
        qrListener.onQrShare(item, position);
    }
    private void onQrCopyClick(QrHistoryItem item, int position, View v) {
        popupWindow.dismiss();
        qrListener.onQrCopy(item, position);
    }
    private void onQrDetailsClick(QrHistoryItem item, int position, View v) {
        popupWindow.dismiss();
        qrListener.onQrDetails(item, position);
    }

    /**
     * The QR menu uses its own first and second option views. thirdOption and lastOption are the
     * same views the IP menus use, rebound here to the QR copy and details actions.
     */
    private void showQrMenu(QrHistoryItem item, int position, View v) {
        popupWindow.showAsDropDown(v, 0, 5);
        popupBinding.qrFirstOption.setVisibility(View.VISIBLE);
        popupBinding.qrSecondOption.setVisibility(View.VISIBLE);

        popupBinding.qrFirstOption.setOnClickListener(view -> onQrDeleteClick(item, position, view));
        popupBinding.qrSecondOption.setOnClickListener(view -> onQrShareClick(item, position, view));
        popupBinding.thirdOption.setOnClickListener(view -> onQrCopyClick(item, position, view));
        popupBinding.lastOption.setOnClickListener(view -> onQrDetailsClick(item, position, view));
    }

    @Override
    public PasswordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        return new PasswordViewHolder(
                ItemHistoryBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false
                )
        );
    }

    // SETTERS
    public void setQrList(
            ArrayList newList,
            boolean updateUi
    ) {
        // Replaces the list reference without copying it. With updateUi false nothing is redrawn,
        // and the caller must notify the adapter before RecyclerView next lays out; otherwise
        // getItemCount and the rows on screen disagree.
        qrList = newList;
        if (updateUi) notifyDataSetChanged();
    }
    public void setIpConvertList(
            ArrayList newList,
            boolean updateUi
    ) {
        ipConvertList = newList;
        if (updateUi) notifyDataSetChanged();
    }
    public void setIpCalcList(
            ArrayList newList,
            boolean updateUi
    ) {
        ipCalcList = newList;
        if (updateUi) notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts only the current mode's list, so a list handed in through another mode's setter
        // has no effect. The final return of 0 covers any HistoryType other than the three
        // handled.
        if (mode.equals(HistoryType.QR)) return qrList.size();
        if (mode.equals(HistoryType.IP_CALCULATE)) return ipCalcList.size();
        if (mode.equals(HistoryType.IP_CONVERT)) return ipConvertList.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates PasswordViewHolder.
        bindItem((PasswordViewHolder) holder, position);
    }

    /**
     * Keeps the row's view binding so bindItem reaches the icon, title, content area and menu
     * button directly.
     */
    public static class PasswordViewHolder extends RecyclerView.ViewHolder {
        ItemHistoryBinding binding;

        public PasswordViewHolder(ItemHistoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Each callback gets the item and the adapter position that were captured when its row was
     * bound.
     */
    public interface QrActionListener {
        void onQrDelete(QrHistoryItem item, int position);
        void onQrShare(QrHistoryItem item, int position);
        void onQrCopy(QrHistoryItem item, int position);
        void onQrDetails(QrHistoryItem item, int position);
    }
    public interface IpConvertActionListener {
        void onIpConvertDelete(IpConvertItem item, int position);
        void onIpConvertShare(IpConvertItem item, int position);
        void onIpConvertCopy(IpConvertItem item, int position);
        void onIpConvertDetails(IpConvertItem item, int position);
    }
    public interface IpCalcActionListener {
        void onIpCalcDelete(IpCalcItem item, int position);
        void onIpCalcShare(IpCalcItem item, int position);
        void onIpCalcCopy(IpCalcItem item, int position);
        void onIpCalcDetails(IpCalcItem item, int position);
    }
}
