/*
 * Shared click handler for the rows of four adapters. It keeps the adapter as Object together with
 * an integer code, casts it back on each click, and passes the clicked item to that adapter's
 * callback. The channels case is the exception: it opens the channel's stream links.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telsato.ghiklmn.models.Channel;

import app.ui.adapters.CategoriesAdapter;
import app.ui.adapters.ChannelsAdapter;
import app.ui.adapters.HighlightsAdapter;
import app.ui.adapters.SliderAdapter;

/**
 * Row click of the list adapters; code selects the adapter: 3 categories, 4 channels,
 * 5 highlights, 6 slider. The item is the one at the holder's current position.
 */
public final class AdClickListener implements View.OnClickListener {
    public final Object adapter;
    public final int code;
    public final RecyclerView.ViewHolder holder;

    public AdClickListener(Object adapter, int code, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.code = code;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, so a row moved after binding still resolves to its
        // current item.
        int position = holder.getBindingAdapterPosition();
        // A row already removed from the list has no position any more.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        switch (code) {
            case 3: {
                CategoriesAdapter categoriesAdapter = (CategoriesAdapter) adapter;
                categoriesAdapter.onItemClick.invoke(categoriesAdapter.items.get(position));
                return;
            }
            case 4: {
                ChannelsAdapter channelsAdapter = (ChannelsAdapter) adapter;
                // Showing the links needs a Context, taken from the clicked view, and the item is
                // cast to Channel.
                channelsAdapter.showStreamLinks(view.getContext(), (Channel) channelsAdapter.items.get(position));
                return;
            }
            case 5: {
                HighlightsAdapter highlightsAdapter = (HighlightsAdapter) adapter;
                highlightsAdapter.onHighlightClick.invoke(highlightsAdapter.items.get(position));
                return;
            }
            // Any code other than 3, 4 or 5 lands here, and the cast then requires a
            // SliderAdapter.
            default: {
                SliderAdapter sliderAdapter = (SliderAdapter) adapter;
                sliderAdapter.onClick.invoke(sliderAdapter.items.get(position));
                return;
            }
        }
    }
}
