/*
 * Keeps the row binding for onBindViewHolder and makes the row root clickable through an
 * AdClickListener built from the adapter, the code 4 and this holder.
 */
package app.ui.adapters;

import com.telsato.ghiklmn.databinding.ChannelItemsBinding;

import app.listeners.AdClickListener;

import androidx.recyclerview.widget.RecyclerView;

public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final ChannelItemsBinding binding;

    public ChannelViewHolder(ChannelsAdapter adapter, ChannelItemsBinding binding) {
        super(binding.root);
        this.binding = binding;
        binding.root.setOnClickListener(new AdClickListener(adapter, 4, this));
    }
}
