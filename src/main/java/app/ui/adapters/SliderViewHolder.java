/*
 * Keeps the slide binding and attaches two listeners to its root. One is a TouchListener given a
 * GestureDetector built around the SliderAdapter. The other is an AdClickListener built from the
 * adapter, the code 6 and this holder.
 */
package app.ui.adapters;

import android.view.GestureDetector;

import com.telsato.ghiklmn.databinding.SliderItemsBinding;

import androidx.recyclerview.widget.RecyclerView;

import app.player.GestureListener;
import app.player.TouchListener;

import app.listeners.AdClickListener;

public final class SliderViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;
    public final SliderItemsBinding binding;

    public SliderViewHolder(SliderAdapter adapter, SliderItemsBinding binding) {
        super(binding.root);
        this.binding = binding;
        GestureDetector gestureDetector = new GestureDetector(binding.root.getContext(), new GestureListener(adapter, 1));
        binding.root.setOnTouchListener(new TouchListener(gestureDetector, 1));
        binding.root.setOnClickListener(new AdClickListener(adapter, 6, this));
    }
}
