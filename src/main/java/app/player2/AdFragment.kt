package app.player2

import android.net.Uri
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.createViewModelLazy
import app.ads.setFullScreen
import app.callbacks.CallbackAction
import app.callbacks.UiCallback
import com.google.android.exoplayer2.BasePlayer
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
import viewbinding.delegate.AndroidUtils
import kotlin.reflect.KProperty

/**
 * Plays the view model's ad video; the fragment listens to its own player, and onFinished runs
 * once X sees state 4.
 */
class AdFragment(private val onFinished: CallbackAction) : InjectedFragment(), Player.Listener {
    companion object {
        /**
         * Index 0 must stay binding, because the binding getter passes delegatedProperties[0] to
         * the delegate.
         */
        internal val delegatedProperties = arrayOf<KProperty<*>>(
            AdFragment::binding
        )
    }

    private var player: ExoPlayer? = null
    private val bindingDelegate = AndroidUtils.viewBinding(this, FragmentAdBinding::class.java)
    /**
     * The fragment is its own store owner, so the view model is scoped to this fragment rather
     * than the activity.
     */
    private val ownerDelegate = lazy { this as ViewModelStoreOwner }
    private val viewModelDelegate = createViewModelLazy(AdViewModel::class, StoreGetter(ownerDelegate, 0), OwnerCreationExtrasGetter(ownerDelegate, 0), ProviderFactoryGetter(this, ownerDelegate, 0))

    val binding: FragmentAdBinding
        get() = bindingDelegate.getValue(this, delegatedProperties[0])
    @JvmName("getViewModel")
    fun getViewModel() = viewModelDelegate.value
    fun setupPlayer() {
        val ctx = requireContext()
        val player = ExoPlayer.Builder(ctx).a()
        binding.adPlayer.setPlayer(player)
        val video = getViewModel().ad.video
        val builder = MediaItem.Builder()
        builder.b = if (video == null) null else Uri.parse(video)
        val mediaItem = builder.a()
        player.d(ProgressiveMediaSource.Factory(CacheDataSource.Factory().apply {
            a = getViewModel().cache
            d = DefaultHttpDataSource.Factory()
        }).a(mediaItem))
        player.o(this)
        player.g()
        // playbackPosition is the value H0 saved from getCurrentPosition, so a rebuilt player is
        // given the position where the last one stopped.
        val timestamp = getViewModel().playbackPosition
        val basePlayer = player as BasePlayer
        basePlayer.h0(basePlayer.K(), timestamp, false)
        basePlayer.k(true)
        // Stored only after setup is complete; C0, H0, I0 and X all check it for null.
        this.player = player
    }

    override fun B(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    override fun C(state: Int) {
    }

    override fun C0() {
        super.C0()
        val player = this.player
        if (player != null) {
            player.stop()
            player.a()
        }
        // Cleared so later callbacks see no player and the next I0 builds a new one through
        // setupPlayer.
        this.player = null
    }

    override fun D(enabled: Boolean) {
    }

    override fun E(repeatMode: Int) {
    }

    override fun H(tracks: Tracks) {
    }

    override fun H0() {
        super.H0()
        val player = this.player
        if (player != null) {
            (player as BasePlayer).k(false)
            // Saved here so setupPlayer can hand it to the next player it builds.
            getViewModel().playbackPosition = player.getCurrentPosition()
        }
        getViewModel().job?.b(null)
    }

    override fun I0() {
        super.I0()
        val player = this.player
        // When Util.a is 23 or less, or no player exists, setupPlayer runs on every I0 even if a
        // player is already held.
        if (Util.a > 23 && player != null) {
            // k(true) is skipped when b() reports 4, the state on which X calls onFinished.
            if (player.b() != 4) {
                (player as BasePlayer).k(true)
            }
        } else {
            setupPlayer()
        }
        // The job is started on every I0, pairing with the job call made in H0.
        getViewModel().startJob()
    }

    override fun K(playWhenReady: Boolean) {
    }

    override fun K0() {
        super.K0()
        val dialog = l0
        // Nothing is resized when there is no l0 or it has no window.
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // -1 is MATCH_PARENT for both width and height, so the window fills the screen.
                window.setLayout(-1, -1)
                setFullScreen(requireActivity(), binding.adPlayer, true)
            }
        }
    }

    override fun M() {
    }

    override fun N(error: PlaybackException) {
        // Error code 1002: playback fell behind the live window, so start over
        if (error.a == 1002) {
            val player = this.player
            if (player != null) {
                player.g()
                player.h()
            }
        }
    }

    override fun O(commands: Player.Commands) {
    }

    override fun P(list: MutableList<Metadata>) {
    }

    override fun Q(first: Int, second: Boolean) {
    }

    override fun S(first: Int, second: Boolean) {
    }

    override fun T(timeline: Timeline, reason: Int) {
    }

    override fun W(index: Int, mediaItem: MediaItem?) {
    }

    override fun X(state: Int) {
        // Shows the progress bar while buffering and closes the ad once playback ends
        binding.progressBar.setVisibility(if (state == 2) View.VISIBLE else View.GONE)
        if (state == 4) {
            val player = this.player
            if (player != null) {
                player.stop()
                player.a()
            }
            // The field is cleared before onFinished and X0 run, so a later C0 finds null and
            // skips stop.
            this.player = null
            this.onFinished()
            X0(false, false, true)
        }
    }

    override fun Y0() = R.style.ad_video_style
    override fun a0(info: DeviceInfo) {
    }

    override fun b(z: Boolean) {
    }

    override fun c0(metadata: MediaMetadata) {
    }

    override fun d0(z: Boolean) {
    }

    override fun e0(parameters: TrackSelectionParameters) {
    }

    override fun f0(i: Int, i1: Int) {
    }

    override fun i0(player: Player, events: Player.Events) {
    }

    override fun j() {
    }

    override fun j0(e: PlaybackException) {
    }

    override fun n(repeatMode: Int) {
    }

    override fun n0(
        playbackState: Int,
        playWhenReady: Boolean
    ) {
    }

    override fun p0(isPlaying: Boolean) {
    }

    override fun q(size: VideoSize) {
    }

    override fun r(cueGroup: CueGroup) {
    }

    override fun w(parameters: PlaybackParameters) {
    }

    override fun x(metadata: Metadata) {
    }

    override fun M0(view: View) {
        // Observed with viewLifecycleOwner so the observer is removed together with the view, not
        // the fragment.
        getViewModel().state.observe(viewLifecycleOwner, Observer(UiCallback(this, 8)))
        binding.buttonCloseAd.setOnClickListener(PlayerClickListener(this, 0))
        binding.clickHandler.setOnClickListener(PlayerClickListener(this, 1))
        // This is the first player built for the view; I0 may build another.
        setupPlayer()
    }
}
