/*
 * Shows Highlight items in a RecyclerView, binding each row's title and loading its thumbnail URL
 * through Coil's shared image loader. Row clicks are wired in HighlightViewHolder with this
 * adapter. setHighlights replaces the whole list and redraws every row, with no per-item change
 * tracking.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsato.ghiklmn.databinding.HighlightsItemBinding;
import com.telsato.ghiklmn.models.Highlight;

import coil.Coil;
import coil.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import android.view.ViewGroup;

import coil.request.ImageRequest;

public final class HighlightsAdapter extends RecyclerView.Adapter {
    public final Function1 onHighlightClick;
    /**
     * Indexed by position in onBindViewHolder and refilled by setHighlights, which notifies the
     * RecyclerView afterwards.
     */
    public final ArrayList items = new ArrayList();

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because the RecyclerView attaches the row itself.
        HighlightsItemBinding binding = HighlightsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new HighlightViewHolder(this, binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HighlightViewHolder highlightViewHolder = (HighlightViewHolder) holder;
        Highlight highlight = (Highlight) items.get(position);
        // A null element in items fails this check with a NullPointerException.
        Intrinsics.checkNotNullParameter(highlight, "highlight");
        HighlightsItemBinding highlightViewHolderBinder = highlightViewHolder.binding;
        highlightViewHolderBinder.title.setText(highlight.getTitle());
        ImageView thumb = highlightViewHolderBinder.thumb;
        Intrinsics.checkNotNullExpressionValue(thumb, "thumb");
        String mSrc = highlight.getThumb();
        // The request is enqueued and finishes asynchronously, so the thumbnail may appear after
        // binding returns.
        ImageLoader imageLoader = Coil.imageLoader(thumb.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(thumb.getContext());
        requestBuilder.data(mSrc);
        requestBuilder.target(thumb);
        imageLoader.enqueue(requestBuilder.build());
    }

    public HighlightsAdapter(Function1<? super Highlight, ?> onHighlightClick) {
        this.onHighlightClick = onHighlightClick;
    }

    /**
     * Replaces all items and reports the whole list as changed.
     */
    public final void setHighlights(List<Highlight> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // Clearing first means items holds only the new list's elements, even when the new list is
        // shorter.
        items.clear();
        items.addAll(CollectionsKt.toList(list));
        // notifyDataSetChanged rebinds all rows, which suits a full replacement where the old and
        // new sizes may differ.
        notifyDataSetChanged();
    }
}
