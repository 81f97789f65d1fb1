package app.ui.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.telsato.ghiklmn.databinding.ChannelItemsBinding;
import com.telsato.ghiklmn.models.Channel;

import imageloader.ImageLoaders;
import imageloader.ImageLoaderClient;

import app.stdlib.Intrinsics;

import app.stdlib.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import app.functions.TernaryFunction;

import app.recycler.BaseViewHolder;
import app.recycler.BaseAdapter;

import app.imagerequest.ImageRequestBuilder;

import app.search.StringUtils;

/**
 * Shows channels and passes picks to onChannelClick as slug, link index and an optional resolution
 * or link.
 */
public final class ChannelsAdapter extends BaseAdapter {
    public final TernaryFunction onChannelClick;
    public final ArrayList items = new ArrayList();

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ChannelItemsBinding binding = ChannelItemsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ChannelViewHolder(this, binding);
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        ChannelViewHolder channelsViewHolderBinder = (ChannelViewHolder) holder;
        Channel channel = (Channel) items.get(position);
        Intrinsics.checkNotNullParameter(channel, "channel");
        ChannelItemsBinding channelViewHolderBinder = channelsViewHolderBinder.binding;
        channelViewHolderBinder.titleChannel.setText(channel.getTitle());
        ImageView channelImage = channelViewHolderBinder.channelImage;
        Intrinsics.checkNotNullExpressionValue(channelImage, "channelImage");
        String mSrc = channel.getImg();
        ImageLoaderClient imageLoader = ImageLoaders.get(channelImage.getContext());
        ImageRequestBuilder requestBuilder = new ImageRequestBuilder(channelImage.getContext());
        requestBuilder.data = mSrc;
        requestBuilder.target(channelImage);
        imageLoader.enqueue(requestBuilder.build());
    }

    public ChannelsAdapter(TernaryFunction onChannelClick) {
        this.onChannelClick = onChannelClick;
    }

    /**
     * A formats string containing ':' offers a choice of links. Otherwise the channel opens
     * straight away.
     */
    public final void showStreamLinks(Context context, Channel channel) {
        String link = channel.getFormats();
        if (!(link == null || link.length() == 0) && StringUtils.contains(link, ":", false)) {
            // The dialog shows only the text before '*' for each entry, while the listener
            // receives the full split strings so it can still read the resolution.
            List formats = StringUtils.split(link, new String[]{":"});
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Multiple links available");
            ArrayList formatted = new ArrayList(CollectionUtils.collectionSizeOrDefault(formats));
            for (String item : (Iterable<String>) formats) {
                formatted.add(StringUtils.substringBefore(item, "*"));
            }
            builder.setItems((CharSequence[]) formatted.toArray(new String[0]), new ChannelFormatListener(formats, this, channel, 0));
            builder.create().show();
            return;
        }
        // Null, empty or colon-free formats land here, and -1 marks that no entry was picked.
        String resolution;
        if (link != null && StringUtils.contains(link, "*", false)) {
            resolution = StringUtils.substringAfter(link, "*");
        } else {
            resolution = null;
        }
        this.onChannelClick.invoke(channel.getSlug(), Integer.valueOf(-1), resolution);
    }

    public final void submitList(List list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // 1: the list grew, 2: same size, 0: the list shrank
        int change;
        // Sizes are compared before clear(), which would lose the old count.
        if (list.size() > items.size()) {
            change = 1;
        } else if (list.size() == items.size()) {
            change = 2;
        } else {
            change = 0;
        }
        items.clear();
        ArrayList arrayList = items;
        arrayList.addAll(list);
        if (change == 1) {
            // Every branch passes the new item count, not the difference.
            this.observable.notifyInserted(arrayList.size());
        } else if (change == 2) {
            this.observable.notifyChanged(arrayList.size());
        } else {
            this.observable.notifyRemoved(arrayList.size());
        }
    }
}
