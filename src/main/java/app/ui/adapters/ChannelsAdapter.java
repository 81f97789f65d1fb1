/*
 * Lists channels in a RecyclerView and turns a channel choice into calls to onChannelClick. Each
 * row shows the title and a Coil-loaded image, and row clicks are wired in ChannelViewHolder with
 * this adapter. showStreamLinks either offers a dialog of links, handled by ChannelFormatListener,
 * or calls onChannelClick at once with index -1. submitList swaps in a new list and reports
 * changes by comparing the old and new sizes.
 */
package app.ui.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsato.ghiklmn.databinding.ChannelItemsBinding;
import com.telsato.ghiklmn.models.Channel;
import com.telsato.ghiklmn.models.Format;

import coil.Coil;
import coil.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function3;

import android.view.ViewGroup;

import coil.request.ImageRequest;

import kotlin.text.StringsKt;

public final class ChannelsAdapter extends RecyclerView.Adapter {
    /**
     * Receives the channel slug, a link index (-1 when no choice was offered) and a resolution, a
     * web link or null.
     */
    public final Function3 onChannelClick;
    /**
     * Replaced by submitList, which then notifies the RecyclerView. onBindViewHolder indexes it by
     * position.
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
        ChannelItemsBinding binding = ChannelItemsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ChannelViewHolder(this, binding);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelViewHolder channelsViewHolderBinder = (ChannelViewHolder) holder;
        Channel channel = (Channel) items.get(position);
        Intrinsics.checkNotNullParameter(channel, "channel");
        ChannelItemsBinding channelViewHolderBinder = channelsViewHolderBinder.binding;
        channelViewHolderBinder.titleChannel.setText(channel.getTitle());
        ImageView channelImage = channelViewHolderBinder.channelImage;
        Intrinsics.checkNotNullExpressionValue(channelImage, "channelImage");
        String mSrc = channel.getImg();
        // The request is enqueued asynchronously on Coil's shared loader, and the image view is
        // set when loading finishes.
        ImageLoader imageLoader = Coil.imageLoader(channelImage.getContext());
        ImageRequest.Builder requestBuilder = new ImageRequest.Builder(channelImage.getContext());
        requestBuilder.data(mSrc);
        requestBuilder.target(channelImage);
        imageLoader.enqueue(requestBuilder.build());
    }

    public ChannelsAdapter(Function3<? super String, ? super Integer, ? super String, ?> onChannelClick) {
        this.onChannelClick = onChannelClick;
    }

    /**
     * A non-empty formatsNew list, or a formats string containing ':', offers a choice of links.
     * Otherwise the channel opens straight away.
     */
    public final void showStreamLinks(Context context, Channel channel) {
        String link = channel.getFormats();
        List formatsNew = channel.getFormatsNew();
        // isNew is true for a non-null, non-empty formatsNew list, which then takes precedence
        // over the formats string.
        boolean isNew = !(formatsNew == null || formatsNew.isEmpty());
        if (isNew || !(link == null || link.length() == 0) && StringsKt.contains(link, ":", false)) {
            // The dialog shows only the text before '*' for each entry (or a Format's title), while
            // the listener receives the full entries so it can still read the resolution or link.
            List formats = isNew ? formatsNew : StringsKt.split(link, new String[]{":"}, false, 0);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Multiple links available");
            ArrayList formatted = new ArrayList(CollectionsKt.collectionSizeOrDefault(formats, 10));
            for (Object item : formats) {
                formatted.add(isNew ? ((Format) item).getTitle() : StringsKt.substringBefore((String) item, "*", (String) item));
            }
            // The listener gets mode 1 for Format entries and 0 for string entries, matching how
            // it reads formats.
            builder.setItems((CharSequence[]) formatted.toArray(new String[0]), new ChannelFormatListener(formats, this, channel, isNew ? 1 : 0));
            builder.create().show();
            return;
        }
        String resolution;
        // Example: a single link "abc*1080" gives resolution "1080", while a null link or one
        // without a '*' gives null.
        if (link != null && StringsKt.contains(link, "*", false)) {
            resolution = StringsKt.substringAfter(link, "*", link);
        } else {
            resolution = null;
        }
        // Index -1 marks the path where no dialog was shown.
        this.onChannelClick.invoke(channel.getSlug(), Integer.valueOf(-1), resolution);
    }

    public final void submitList(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // 1: the list grew, 2: same size, 0: the list shrank
        int change;
        if (list.size() > items.size()) {
            change = 1;
        } else if (list.size() == items.size()) {
            change = 2;
        } else {
            change = 0;
        }
        // Read before clear so that the notifications below can still use the old size.
        int oldSize = items.size();
        items.clear();
        ArrayList arrayList = items;
        arrayList.addAll(list);
        // The rows both lists have changed; the difference is inserted or removed at the end.
        if (change == 1) {
            // Example: 3 old rows and 5 new ones give a change over rows 0 to 2 and 2 rows
            // inserted at position 3.
            notifyItemRangeChanged(0, oldSize);
            notifyItemRangeInserted(oldSize, arrayList.size() - oldSize);
        } else if (change == 2) {
            notifyItemRangeChanged(0, arrayList.size());
        } else {
            notifyItemRangeChanged(0, arrayList.size());
            // Example: 5 old rows and 2 new ones give a change over rows 0 to 1 and 3 rows removed
            // at position 2. An empty new list only removes rows.
            notifyItemRangeRemoved(arrayList.size(), oldSize - arrayList.size());
        }
    }
}
