/*
 * Keeps the row binding for onBindViewHolder and makes the row root clickable through an
 * AdClickListener built from the adapter, the code 3 and this holder.
 */
package app.ui.adapters;

import com.telsato.ghiklmn.databinding.CategoriesItemBinding;

import app.listeners.AdClickListener;

import androidx.recyclerview.widget.RecyclerView;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final CategoriesItemBinding binding;

    public CategoryViewHolder(CategoriesAdapter adapter, CategoriesItemBinding binding) {
        super(binding.root);
        this.binding = binding;
        binding.root.setOnClickListener(new AdClickListener(adapter, 3, this));
    }
}
