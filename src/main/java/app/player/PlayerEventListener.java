/*
 * Reacts to ExoPlayer events for a PlayerActivity, using three Player.Listener callbacks and
 * leaving the rest empty. Loading and playback-state changes both set the visibility of the
 * playerProgress view in the activity's playerBinding. A playback error either restarts playback
 * or releases the player and shows the retry layout. Each path that reads playerBinding throws an
 * uninitialized-property exception if the activity has not set it yet.
 */
package app.player;

import android.view.View;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;
import com.telsato.ghiklmn.activities.PlayerActivity;
import com.telsato.ghiklmn.databinding.ExoStyledPlayerViewBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerEventListener implements Player.Listener {
    /**
     * Shared with the activity: this listener writes its showControls flag and calls its
     * startPlayback and releasePlayer.
     */
    public final PlayerActivity activity;

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean z) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override
    public final void onLoadingChanged(boolean z) {
    }

    @Override
    public final void onRepeatModeChanged(int i) {
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
    }

    @Override
    public final void onSurfaceSizeChanged(int i, int j) {
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
    }

    @Override
    public final void onAudioSessionIdChanged(int i) {
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
    }

    @Override
    public final void onCues(List list) {
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
    }

    @Override
    public final void onDeviceVolumeChanged(int i, boolean z) {
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }

    public PlayerEventListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int i) {
    }

    @Override
    public final void onIsLoadingChanged(boolean z) {
        // The progress view follows the loading flag directly: visible while loading, gone
        // otherwise.
        ExoStyledPlayerViewBinding playerBinding = this.activity.playerBinding;
        if (playerBinding != null) {
            View view = playerBinding.playerProgress;
            Intrinsics.checkNotNullExpressionValue(view, "pbPlayer");
            view.setVisibility(z ? View.VISIBLE : View.GONE);
            return;
        }
        // Raises the exception Kotlin uses for an unset lateinit property; the throw null after it
        // only satisfies the compiler and is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("playerBinding");
        throw null;
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        Intrinsics.checkNotNullParameter(playbackException, "error");
        // Falling behind the live window restarts playback instead of showing retry. This check must stay before
        // releasePlayer.
        if (playbackException.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            this.activity.startPlayback();
            return;
        }
        PlayerActivity playerActivity = this.activity;
        // The player is released before the retry layout is shown, so the retry layout appears
        // over a stopped player.
        playerActivity.releasePlayer();
        ExoStyledPlayerViewBinding playerBinding = this.activity.playerBinding;
        if (playerBinding != null) {
            playerBinding.retryLayout.setVisibility(View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("playerBinding");
            throw null;
        }
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        PlayerActivity playerActivity = this.activity;
        ExoStyledPlayerViewBinding playerBinding = playerActivity.playerBinding;
        if (playerBinding != null) {
            boolean z = true;
            // showControls ends up true only when the reported state equals 6 and false for every
            // other value.
            if (i != 6) {
                z = false;
            }
            playerActivity.showControls = z;
            View view = playerBinding.playerProgress;
            Intrinsics.checkNotNullExpressionValue(view, "pbPlayer");
            // The same view that onIsLoadingChanged toggles is driven here by showControls, so
            // whichever callback fires last decides whether it shows.
            view.setVisibility(playerActivity.showControls ? View.VISIBLE : View.GONE);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("playerBinding");
        throw null;
    }
}
