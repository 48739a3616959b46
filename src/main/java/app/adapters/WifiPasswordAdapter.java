/*
 * Lists label/value pairs for a Wi-Fi network. When showPasswords is on, the row labelled exactly
 * "Password" gets special handling: an empty value shows a reveal button, and a non-empty one
 * shows the value on one scrolling line with a copy button. Button taps go to an optional
 * PasswordActionListener set through setListener, and do nothing while none is set. Every other
 * row, and every row while showPasswords is off, shows its value plainly with both buttons hidden.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemWifiInfoBinding;

import app.model.WifiInfoItem;

import java.util.ArrayList;

public class WifiPasswordAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList items;
    PasswordActionListener listener;
    /**
     * Only bindItem reads this flag, and changing it does not rebind rows. The caller must notify
     * the adapter for the change to show.
     */
    public boolean showPasswords = false;

    public WifiPasswordAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    public void bindItem(PasswordViewHolder viewHolder, int position) {
        final WifiInfoItem item = (WifiInfoItem) items.get(position);
        viewHolder.binding.labelText.setText(item.getLabel());
        // Rows are recycled, so each bind first restores the two-line ellipsized layout before a
        // branch may switch it to one marquee line; without this, a plain row could keep a former
        // password row's single-line state. setMaxLines comes after setSingleLine(false) because
        // that call also changes the line limit.
        viewHolder.binding.valueText.setEllipsize(TextUtils.TruncateAt.END);
        viewHolder.binding.valueText.setSingleLine(false);
        viewHolder.binding.valueText.setMaxLines(2);

        // only apply reveal and copy logic to password

        // empty password --> hide value and show reveal button
        if (showPasswords && item.getLabel().equals("Password")) {
            // The label match above is case-sensitive, so "password" falls to the plain branch.
            // INVISIBLE, unlike GONE, keeps the value's space in the layout while the reveal
            // button is shown.
            if (item.getValue().isEmpty()) {
                viewHolder.binding.valueText.setVisibility(View.INVISIBLE);
                viewHolder.binding.revealButton.setVisibility(View.VISIBLE);
                viewHolder.binding.copyButton.setVisibility(View.GONE);
                viewHolder.binding.revealButton.setOnClickListener(view -> {
                    onRevealClick(view);
                });
            } else {
                viewHolder.binding.valueText.setVisibility(View.VISIBLE);
                viewHolder.binding.valueText.setText(item.getValue());
                // Marquee lets a long password scroll on one line instead of being cut with an
                // ellipsis. It needs single-line text, which the next two calls set.
                viewHolder.binding.valueText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                viewHolder.binding.valueText.setMaxLines(1);
                viewHolder.binding.valueText.setSingleLine(true);
                viewHolder.binding.copyButton.setVisibility(View.VISIBLE);
                viewHolder.binding.revealButton.setVisibility(View.GONE);
                viewHolder.binding.copyButton.setOnClickListener(view -> {
                    onCopyClick(item, view);
                });
            }
        } else {
            viewHolder.binding.valueText.setVisibility(View.VISIBLE);
            viewHolder.binding.valueText.setText(item.getValue());
            viewHolder.binding.copyButton.setVisibility(View.GONE);
            viewHolder.binding.revealButton.setVisibility(View.GONE);
        }
    }

    private void onRevealClick(View view) {
        // A tap is dropped silently while no listener is set.
        if (listener != null) listener.onReveal();
    }

    private void onCopyClick(WifiInfoItem item, View view) {
        // Passes the raw value string, not the item, to the listener.
        if (listener != null) listener.onCopy(item.getValue());
    }


    @Override
    public PasswordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PasswordViewHolder(
                ItemWifiInfoBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false
                )
        );
    }

    public void setItems(ArrayList newItems) {
        items = newItems;
        notifyDataSetChanged();
    }

    public void setListener(PasswordActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface PasswordActionListener {
        void onCopy(String content);
        void onReveal();
    }

    public static class PasswordViewHolder extends RecyclerView.ViewHolder {
        ItemWifiInfoBinding binding;

        public PasswordViewHolder(ItemWifiInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PasswordViewHolder) holder, position);
    }
}
