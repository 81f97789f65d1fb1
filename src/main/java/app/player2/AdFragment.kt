package app.player2

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.fragment.app.createViewModelLazy
import app.ads.AppUtilsKt.setFullScreen
import app.callbacks.UiCallback
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize
import com.telsato.ghiklmn.R
import com.telsato.ghiklmn.databinding.FragmentAdBinding
import com.telsato.ghiklmn.viewmodels.AdViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.reflect.KProperty

/**
 * Plays the view model's ad video; the fragment listens to its own player, and onFinished runs
 * once onPlaybackStateChanged sees STATE_ENDED.
 */
class AdFragment(@JvmField val onFinished: () -> Unit) : InjectedFragment(), Player.Listener {
    companion object {
        /**
         * Index 0 must stay binding, because the binding getter passes delegatedProperties[0] to
         * the delegate.
         */
        internal val delegatedProperties = arrayOf<KProperty<*>>(
            AdFragment::binding
        )
    }

    @JvmField var player: ExoPlayer? = null
    private val bindingDelegate = viewBinding<AdFragment, FragmentAdBinding>(FragmentAdBinding::bind)
    /**
     * The fragment is its own store owner, so the view model is scoped to this fragment rather
     * than the activity.
     */
    private val ownerDelegate = lazy<ViewModelStoreOwner> { this }
    private val viewModelDelegate = createViewModelLazy(AdViewModel::class, StoreGetter(ownerDelegate, 0), OwnerCreationExtrasGetter(ownerDelegate, 0), ProviderFactoryGetter(this, ownerDelegate, 0))

    val binding: FragmentAdBinding
        get() = bindingDelegate.getValue(this, delegatedProperties[0])
    @JvmName("getViewModel")
    fun getViewModel() = viewModelDelegate.value
    fun setupPlayer() {
        val ctx = requireContext()
        val player = ExoPlayer.Builder(ctx).build()
        binding.adPlayer.setPlayer(player)
        val video = getViewModel().ad.video
        val builder = MediaItem.Builder()
        builder.setUri(if (video == null) null else Uri.parse(video))
        val mediaItem = builder.build()
        player.setMediaSource(ProgressiveMediaSource.Factory(CacheDataSource.Factory().apply {
            setCache(getViewModel().cache)
            setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
        }).createMediaSource(mediaItem))
        player.addListener(this)
        player.prepare()
        // playbackPosition is the value onPause saved from getCurrentPosition, so a rebuilt player is
        // given the position where the last one stopped.
        val timestamp = getViewModel().playbackPosition
        player.seekTo(player.currentMediaItemIndex, timestamp)
        player.playWhenReady = true
        // Stored only after setup is complete; onDestroyView, onPause, onResume, onPlayerError and
        // onPlaybackStateChanged all check it for null.
        this.player = player
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val player = this.player
        if (player != null) {
            player.stop()
            player.release()
        }
        // Cleared so later callbacks see no player and the next onResume builds a new one through
        // setupPlayer.
        this.player = null
    }

    override fun onShuffleModeEnabledChanged(enabled: Boolean) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onTracksChanged(tracks: Tracks) {
    }

    override fun onPause() {
        super.onPause()
        val player = this.player
        if (player != null) {
            player.playWhenReady = false
            // Saved here so setupPlayer can hand it to the next player it builds.
            getViewModel().playbackPosition = player.getCurrentPosition()
        }
        getViewModel().job?.cancel(null)
    }

    override fun onResume() {
        super.onResume()
        val player = this.player
        // When SDK_INT is 23 or less, or no player exists, setupPlayer runs on every onResume; a
        // player already held is released first.
        if (Util.SDK_INT > 23 && player != null) {
            // Play is skipped in STATE_ENDED, the state on which onFinished is called.
            if (player.playbackState != Player.STATE_ENDED) {
                player.playWhenReady = true
            }
        } else {
            player?.release()
            setupPlayer()
        }
        // The job is started on every onResume, pairing with the cancel made in onPause.
        getViewModel().startJob()
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Nothing is resized when there is no dialog or it has no window.
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // MATCH_PARENT for both width and height, so the window fills the screen.
                window.setLayout(MATCH_PARENT, MATCH_PARENT)
                setFullScreen(requireActivity(), binding.adPlayer, true)
            }
        }
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onPlayerError(error: PlaybackException) {
        // Playback fell behind the live window, so start over
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            val player = this.player
            if (player != null) {
                player.prepare()
                player.seekToDefaultPosition()
            }
        }
    }

    override fun onAvailableCommandsChanged(commands: Player.Commands) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    override fun onPlaybackStateChanged(state: Int) {
        // Shows the progress bar while buffering and closes the ad once playback ends
        binding.progressBar.setVisibility(if (state == Player.STATE_BUFFERING) View.VISIBLE else View.GONE)
        if (state == Player.STATE_ENDED) {
            val player = this.player
            if (player != null) {
                player.stop()
                player.release()
            }
            // The field is cleared before onFinished and dismissNow run, so a later onDestroyView finds null and
            // skips stop.
            this.player = null
            this.onFinished()
            dismissNow()
        }
    }

    override fun getTheme() = R.style.ad_video_style
    override fun onDeviceInfoChanged(info: DeviceInfo) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }

    override fun onMediaMetadataChanged(metadata: MediaMetadata) {
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onVideoSizeChanged(size: VideoSize) {
    }

    override fun onCues(cueGroup: CueGroup) {
    }

    override fun onPlaybackParametersChanged(parameters: PlaybackParameters) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observed with viewLifecycleOwner so the observer is removed together with the view, not
        // the fragment.
        getViewModel().countdown.observe(viewLifecycleOwner, Observer<Int> { UiCallback(this, 8)(it) })
        binding.buttonCloseAd.setOnClickListener(PlayerClickListener(this, 0))
        binding.clickHandler.setOnClickListener(PlayerClickListener(this, 1))
        // This is the first player built for the view; onResume may build another.
        setupPlayer()
    }
}
