/*
 * Keeps the row binding for onBindViewHolder and makes the row root clickable through an
 * AdClickListener built from the adapter, the code 5 and this holder.
 */
package app.ui.adapters;

import com.telsato.ghiklmn.databinding.HighlightsItemBinding;

import app.listeners.AdClickListener;

import androidx.recyclerview.widget.RecyclerView;

public final class HighlightViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final HighlightsItemBinding binding;

    public HighlightViewHolder(HighlightsAdapter adapter, HighlightsItemBinding binding) {
        super(binding.root);
        this.binding = binding;
        binding.root.setOnClickListener(new AdClickListener(adapter, 5, this));
    }
}
