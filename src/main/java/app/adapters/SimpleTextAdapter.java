/*
 * Shows a list of text values as cards in a RecyclerView, one card per element, and setItems
 * replaces the whole list at once.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.MaterialCardBinding;

import java.util.List;

public class SimpleTextAdapter extends RecyclerView.Adapter {
    Context context;
    List items;

    public SimpleTextAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Swaps in the new list reference and redraws every row. There is no diffing, so all visible
     * cards rebind.
     */
    public void setItems(List newItems) {
        items = newItems;
        notifyDataSetChanged();
    }

    public void bindItem(SimpleTextViewHolder viewHolder, int position) {
        // Each element is cast to CharSequence, so the list must hold strings or other
        // CharSequences. Anything else throws ClassCastException when its row is bound.
        viewHolder.binding.title.setText((CharSequence) items.get(position));
    }


    @Override
    public SimpleTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleTextViewHolder(
                MaterialCardBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent,
                        false
                )
        );
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SimpleTextViewHolder) holder, position);
    }

    public static class SimpleTextViewHolder extends RecyclerView.ViewHolder {
        MaterialCardBinding binding;

        public SimpleTextViewHolder(MaterialCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
