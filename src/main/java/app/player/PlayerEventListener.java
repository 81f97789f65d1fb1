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

/**
 * Only the callbacks with a body act. Every other Player.Listener callback is deliberately empty.
 */
public final class PlayerEventListener implements Player.Listener {
    public final PlayerActivity activity;

    @Override
    public final void a0(DeviceInfo deviceInfo) {
    }

    @Override
    public final void b(boolean z) {
    }

    @Override
    public final void C(int i) {
    }

    @Override
    public final void c0(MediaMetadata mediaMetadata) {
    }

    @Override
    public final void D(boolean z) {
    }

    @Override
    public final void d0(boolean z) {
    }

    @Override
    public final void E(int i) {
    }

    @Override
    public final void e0(TrackSelectionParameters trackSelectionParameters) {
    }

    @Override
    public final void f0(int i, int j) {
    }

    @Override
    public final void H(Tracks tracks) {
    }

    @Override
    public final void i0(Player player, Player.Events events) {
    }

    @Override
    public final void j() {
    }

    @Override
    public final void j0(PlaybackException playbackException) {
    }

    @Override
    public final void n(int i) {
    }

    @Override
    public final void n0(int i, boolean z) {
    }

    @Override
    public final void O(Player.Commands commands) {
    }

    @Override
    public final void P(List list) {
    }

    @Override
    public final void p0(boolean z) {
    }

    @Override
    public final void Q(int i, boolean z) {
    }

    @Override
    public final void q(VideoSize videoSize) {
    }

    @Override
    public final void r(CueGroup cueGroup) {
    }

    @Override
    public final void S(int i, boolean z) {
    }

    @Override
    public final void T(Timeline timeline, int i) {
    }

    @Override
    public final void W(int i, MediaItem mediaItem) {
    }

    @Override
    public final void w(PlaybackParameters playbackParameters) {
    }

    @Override
    public final void x(Metadata metadata) {
    }

    public PlayerEventListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void B(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int i) {
    }

    /**
     * true shows the progress view (0, VISIBLE) and false hides it (8, GONE). If playerBinding was
     * never set, this ends in a throw.
     */
    @Override
    public final void K(boolean z) {
        ExoStyledPlayerViewBinding playerBinding = this.activity.playerBinding;
        if (playerBinding != null) {
            View view = playerBinding.playerProgress;
            h6.i_2.s(view, "pbPlayer");
            view.setVisibility(z ? 0 : 8);
            return;
        }
        h6.i_2.T0("playerBinding");
        throw null;
    }

    @Override
    public final void M() {
    }

    @Override
    public final void N(PlaybackException playbackException) {
        h6.i_2.t(playbackException, "error");
        // Code 1002 restarts playback instead of showing retry. This check must stay before
        // releasePlayer.
        if (playbackException.errorCode == 1002) {
            // Mask 3 marks both null arguments as defaulted.
            PlayerActivity.startPlayback$default(this.activity, null, null, 3);
            return;
        }
        PlayerActivity playerActivity = this.activity;
        w6.m_2[] properties = PlayerActivity.bindingProperties;
        // The player is released first, so none is held while the retry layout is visible.
        playerActivity.releasePlayer();
        ExoStyledPlayerViewBinding playerBinding = this.activity.playerBinding;
        if (playerBinding != null) {
            playerBinding.retryLayout.setVisibility(0);
        } else {
            h6.i_2.T0("playerBinding");
            throw null;
        }
    }

    @Override
    public final void X(int i) {
        PlayerActivity playerActivity = this.activity;
        ExoStyledPlayerViewBinding playerBinding = playerActivity.playerBinding;
        if (playerBinding != null) {
            boolean z = true;
            // Only state 6 turns showControls on. Every other state turns it off and hides the
            // progress view.
            if (i != 6) {
                z = false;
            }
            // The flag is written before the visibility is set from it, so the two always agree
            // after this call.
            playerActivity.showControls = z;
            View view = playerBinding.playerProgress;
            h6.i_2.s(view, "pbPlayer");
            view.setVisibility(playerActivity.showControls ? 0 : 8);
            return;
        }
        h6.i_2.T0("playerBinding");
        throw null;
    }
}
