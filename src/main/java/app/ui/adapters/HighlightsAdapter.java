package app.ui.adapters;

import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsato.ghiklmn.databinding.HighlightsItemBinding;
import com.telsato.ghiklmn.models.Highlight;

import imageloader.ImageLoaders;
import imageloader.ImageLoaderClient;

import app.stdlib.Intrinsics;

import app.stdlib.CollectionExtensions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.functions.UnaryFunction;

import app.recycler.BaseViewHolder;
import app.recycler.BaseAdapter;

import app.imagerequest.ImageRequestBuilder;

/**
 * Shows Highlight items, loading each thumbnail into the row's image view on bind.
 */
public final class HighlightsAdapter extends BaseAdapter {
    public final UnaryFunction onHighlightClick;
    public final ArrayList items = new ArrayList();

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself.
        HighlightsItemBinding binding = HighlightsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new HighlightViewHolder(this, binding);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        HighlightViewHolder highlightViewHolder = (HighlightViewHolder) holder;
        Highlight highlight = (Highlight) items.get(position);
        Intrinsics.checkNotNullParameter(highlight, "highlight");
        HighlightsItemBinding highlightViewHolderBinder = highlightViewHolder.binding;
        highlightViewHolderBinder.title.setText(highlight.getTitle());
        ImageView thumb = highlightViewHolderBinder.thumb;
        Intrinsics.checkNotNullExpressionValue(thumb, "thumb");
        String mSrc = highlight.getThumb();
        ImageLoaderClient imageLoader = ImageLoaders.get(thumb.getContext());
        ImageRequestBuilder requestBuilder = new ImageRequestBuilder(thumb.getContext());
        requestBuilder.data = mSrc;
        requestBuilder.target(thumb);
        imageLoader.enqueue(requestBuilder.build());
    }

    public HighlightsAdapter(UnaryFunction onHighlightClick) {
        this.onHighlightClick = onHighlightClick;
    }

    /**
     * Replaces all items, then calls notifyInserted with the new count even when the list shrank
     * or kept its size, unlike ChannelsAdapter.submitList. An empty list reports 0.
     */
    public final void setHighlights(List<Highlight> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        items.clear();
        items.addAll((Collection) CollectionExtensions.toList(list));
        observable.notifyInserted(items.size());
    }
}
