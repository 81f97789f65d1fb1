/*
 * Switches playback to another stream when its option is checked in PlayerActivity. Each listener
 * is bound at construction to one stream, its index and the channel. When checked, it stores the
 * index as the view model's streamType and the stream as streamUrl, releases the current player
 * and reopens the channel. Unchecking does nothing.
 */
package app.player;

import android.widget.CompoundButton;

import com.telsato.ghiklmn.activities.PlayerActivity;
import com.telsato.ghiklmn.models.ChannelItem;
import com.telsato.ghiklmn.models.StreamUrl;

import kotlin.jvm.internal.Intrinsics;

public final class StreamSelectionListener implements CompoundButton.OnCheckedChangeListener {
    public final PlayerActivity activity;
    public final int selectedIndex;
    public final StreamUrl streamUrl;
    public final ChannelItem playerChannel;

    public StreamSelectionListener(final PlayerActivity activity, final int selectedIndex, final StreamUrl streamUrl, final ChannelItem playerChannel) {
        this.activity = activity;
        this.selectedIndex = selectedIndex;
        this.streamUrl = streamUrl;
        this.playerChannel = playerChannel;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        Intrinsics.checkNotNullParameter(this.streamUrl, "$streamUrl");
        Intrinsics.checkNotNullParameter(this.playerChannel, "$playerChannel");
        if (isChecked) {
            this.activity.getViewModel().streamType = this.selectedIndex;
            this.activity.getViewModel().streamUrl = this.streamUrl;
            // The view model is updated before releasePlayer and openChannelItem, so the new
            // selection is in place before the channel reopens.
            this.activity.releasePlayer();
            this.activity.openChannelItem(this.playerChannel);
        }
    }
}
