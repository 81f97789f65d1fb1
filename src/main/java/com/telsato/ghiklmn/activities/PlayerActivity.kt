package com.telsato.ghiklmn.activities

import android.app.PictureInPictureParams
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Base64
import android.util.Rational
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ads.AppUtilsKt
import app.ads.VolumeObserver
import app.player.ActivityWebClient
import app.player.ClickActionListener
import app.player.ControlsClickListener
import app.player.DrmCallbackAdapter
import app.player.InjectableActivity
import app.player.PlayerArgs
import app.player.PlayerEventListener
import app.player.PlayerStateLambda
import app.player.loadStream
import app.player.StreamUrlDataSpecResolver
import app.player.TouchListener
import app.player.findRedStream
import app.player.playStream
import app.player.refreshLink
import app.player.resetOrientation
import app.player.resolveStream
import app.player.showVolumeOverlay
import app.player2.ContentProtectionParser
import app.ui.adapters.ChannelsAdapter
import app.ui.adapters.HighlightsAdapter
import by.kirich1409.viewbindingdelegate.internal.findRootView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.LocalMediaDrmCallback
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.ResolvingDataSource
import com.google.android.exoplayer2.util.MimeTypes
import com.telsato.ghiklmn.R
import com.telsato.ghiklmn.databinding.ExoStyledPlayerControlViewBinding
import com.telsato.ghiklmn.databinding.ExoStyledPlayerViewBinding
import com.telsato.ghiklmn.databinding.FragmentPlayerBinding
import com.telsato.ghiklmn.models.ChannelItem
import com.telsato.ghiklmn.models.Highlight
import com.telsato.ghiklmn.models.StreamUrl
import com.telsato.ghiklmn.viewmodels.PlayerViewModel
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.ErrorLayoutController
import org.json.JSONObject

/**
 * The player. Its view model loads what the intent's extras name (a channel by slug, a highlight,
 * or a network stream); each state goes to PlayerStateLambda, and the stream it settles on is
 * resolved by its type (openChannelItem) and played with ExoPlayer (startPlayback).
 */
class PlayerActivity : InjectableActivity(R.layout.fragment_player, 1) {

    val binding: FragmentPlayerBinding by viewBinding(FragmentPlayerBinding::bind, ::findRootView)
    val viewModel: PlayerViewModel by viewModels()

    lateinit var playerBinding: ExoStyledPlayerViewBinding
    lateinit var controlsBinding: ExoStyledPlayerControlViewBinding
    lateinit var audioManager: AudioManager
    lateinit var stateHandler: ErrorLayoutController

    @JvmField
    var player: ExoPlayer? = null

    // The media-stream level that mute saves and unmute restores.
    @JvmField
    var savedVolume: Int = 0

    @JvmField
    var maxVolume: Int = 0

    @JvmField
    var showControls: Boolean = false

    var highlightsAdapter: HighlightsAdapter? = null
    var channelsAdapter: ChannelsAdapter? = null

    private lateinit var volumeObserver: VolumeObserver
    private var webView: WebView? = null
    private var overlayJob: Job? = null
    private var gestureVolume = 0f
    private var portraitRatio: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playerBinding = ExoStyledPlayerViewBinding.bind(binding.playerView)
        controlsBinding = ExoStyledPlayerControlViewBinding.bind(playerBinding.exoController)
        stateHandler = ErrorLayoutController(binding.contents.errorLyPlayer)
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

        // Controls: 0 share, 1 retry, 2 back, 3 resize, 4 quality, 5 picture-in-picture, 6 cast.
        binding.contents.shareBtnPlayer.setOnClickListener(ClickActionListener(this, 0))
        playerBinding.retryButton.setOnClickListener(ClickActionListener(this, 1))
        controlsBinding.apply {
            playerBackButton.setOnClickListener(ClickActionListener(this@PlayerActivity, 2))
            adjustButton.setOnClickListener(ClickActionListener(this@PlayerActivity, 3))
            qualityButton.setOnClickListener(ClickActionListener(this@PlayerActivity, 4))
            exoPipButton.isVisible = supportsPictureInPicture()
            exoPipButton.setOnClickListener(ClickActionListener(this@PlayerActivity, 5))
            castButton.setOnClickListener(ClickActionListener(this@PlayerActivity, 6))
            fullScreenButton.setOnClickListener(ControlsClickListener(this, this@PlayerActivity, 0))
            muteButton.setOnClickListener(ControlsClickListener(this, this@PlayerActivity, 1))
        }

        // The mute button follows the media volume, whoever changes it.
        val volumeCallback = PlayerStateLambda(this, 3)
        volumeCallback(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
        volumeObserver = VolumeObserver(this, Handler(Looper.getMainLooper()), volumeCallback)
        contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver)

        // Swipes on the video set brightness (left half) or volume (right half); a tap toggles the
        // controls. Touches the details area leaves unhandled go to the root layout.
        val gestureDetector = GestureDetector(this, PlayerGestures())
        binding.playerView.setOnTouchListener(TouchListener(gestureDetector, 0))
        binding.contents.root.setOnTouchListener(TouchListener(this, 2))

        onBackPressedDispatcher.addCallback(this, onBackPressed = PlayerStateLambda(this, 1))
        applyFullscreen(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        viewModel.events.observe(this, PlayerStateLambda(this, 0))
    }

    /**
     * Resolves the chosen stream of a channel (viewModel.streamUrl) by its type, then plays it.
     * Types: 1 to 3 a token from the app's server, 4 a Twitch access token, 5 a video page, 6 a
     * named stream from a list, 7 a playback URL from a template, 9 a web page whose first HLS
     * request is played; any other type plays as it is.
     */
    fun openChannelItem(item: ChannelItem) {
        val streamUrl = viewModel.streamUrl ?: return
        when (streamUrl.type) {
            1, 2, 3 -> lifecycleScope.launch { playStream(streamUrl, item.header, item.body) }
            4 -> lifecycleScope.launch {
                loadStream(this@PlayerActivity, false, streamUrl.link.substringAfterLast("/"), streamUrl)
            }
            5 -> lifecycleScope.launch { refreshLink(this@PlayerActivity, streamUrl) }
            6 -> lifecycleScope.launch { findRedStream(this@PlayerActivity, streamUrl, item.title) }
            7 -> lifecycleScope.launch { resolveStream(this@PlayerActivity, streamUrl) }
            9 -> {
                webView = WebView(this).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    webViewClient = ActivityWebClient(this@PlayerActivity, this, streamUrl)
                    loadUrl(streamUrl.link)
                }
            }
            else -> startPlayback()
        }
    }

    /**
     * Plays viewModel.streamUrl. json, when given, holds an inline DASH manifest
     * ({"dash_manifest": "<MPD>"}); headers, when given, replace the stream's own request headers.
     * Type 8 streams carry ClearKey keys, type 10 streams have their requests rewritten.
     */
    @JvmOverloads
    fun startPlayback(json: String? = null, headers: Map<String, String>? = null) {
        val streamUrl = viewModel.streamUrl ?: return
        releasePlayer()
        playerBinding.retryLayout.isVisible = false

        val requestHeaders = headers ?: streamUrl.requestHeaders ?: emptyMap()
        val httpFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setDefaultRequestProperties(requestHeaders)
        requestHeaders["User-Agent"]?.let { httpFactory.setUserAgent(it) }
        // DefaultDataSource also reads file:// URIs, which the type-10 resolver can produce.
        var dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(this, httpFactory)
        if (streamUrl.type == 10) {
            dataSourceFactory = ResolvingDataSource.Factory(dataSourceFactory, StreamUrlDataSpecResolver(this, streamUrl)::invoke)
        }
        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)

        val player = ExoPlayer.Builder(this).setMediaSourceFactory(mediaSourceFactory).build()
        this.player = player
        binding.playerView.player = player
        player.addListener(PlayerEventListener(this))

        val link = streamUrl.link
        val mimeType = when {
            link.contains("m3u8") -> MimeTypes.APPLICATION_M3U8
            link.contains(".mpd") -> MimeTypes.APPLICATION_MPD
            else -> null
        }
        val mediaItem = MediaItem.Builder().setUri(link).setMimeType(mimeType).build()
        val clearKey = if (streamUrl.type == 8) clearKey(streamUrl.api) else null
        when {
            json != null -> {
                val manifest = DashManifestParser().parse(
                    Uri.parse(link), JSONObject(json).getString("dash_manifest").byteInputStream()
                )
                player.setMediaSource(DashMediaSource.Factory(dataSourceFactory).createMediaSource(manifest))
            }
            clearKey != null -> {
                val drm = DrmCallbackAdapter(LocalMediaDrmCallback(clearKey.first.toByteArray()))
                player.setMediaSource(
                    if (mimeType == MimeTypes.APPLICATION_MPD) {
                        DashMediaSource.Factory(dataSourceFactory)
                            .setManifestParser(ContentProtectionParser(clearKey.second))
                            .setDrmSessionManagerProvider(drm)
                            .createMediaSource(mediaItem)
                    } else {
                        mediaSourceFactory.setDrmSessionManagerProvider(drm).createMediaSource(mediaItem)
                    }
                )
            }
            else -> player.setMediaItem(mediaItem)
        }
        player.playWhenReady = true
        player.prepare()
    }

    /**
     * The ClearKey keys of a type-8 stream's api ("<keys>&<system>"), as the JSON the local
     * license callback answers with, and the key id for manifests that name none. keys is either
     * that JSON or "<kid hex>:<key hex>". Null when the system is not ClearKey or no keys are given.
     */
    private fun clearKey(api: String): Pair<String, String?>? {
        val system = if (api.contains("&")) api.substringAfterLast("&") else "clearkey"
        val keys = api.substringBeforeLast("&")
        if (system != "clearkey" || keys.isEmpty()) return null
        if (keys.startsWith("{")) return keys to null
        val kid = keys.substringBefore(":")
        val key = keys.substringAfter(":")
        val json = JSONObject().put("keys", org.json.JSONArray().put(
            JSONObject().put("kty", "oct").put("k", base64Url(key)).put("kid", base64Url(kid))
        )).put("type", "temporary").toString()
        val uuid = if (kid.length == 32) {
            "${kid.substring(0, 8)}-${kid.substring(8, 12)}-${kid.substring(12, 16)}-${kid.substring(16, 20)}-${kid.substring(20)}"
        } else null
        return json to uuid
    }

    private fun base64Url(hex: String): String {
        val bytes = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
        return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }

    fun releasePlayer() {
        player?.release()
        player = null
        binding.playerView.player = null
    }

    /** Plays streamUrl with its link replaced by url; a null url plays the stream as it is. */
    fun retryWithToken(streamUrl: StreamUrl, url: String?) {
        if (url != null) viewModel.streamUrl = streamUrl.copy(link = url)
        startPlayback()
    }

    /**
     * Fills the Twitch playlist template in streamUrl.api ("void", "token-val", "sig-val") from
     * an access-token answer: the GQL one (data.streamPlaybackAccessToken, or
     * data.videoPlaybackAccessToken for a VOD) or the older {token, sig} one.
     */
    fun requestAccessToken(token: String, id: String, streamUrl: StreamUrl, isVod: Boolean) {
        try {
            val answer = JSONObject(token)
            val access = answer.optJSONObject("data")
                ?.optJSONObject(if (isVod) "videoPlaybackAccessToken" else "streamPlaybackAccessToken")
            val value = access?.getString("value") ?: answer.getString("token")
            val signature = access?.getString("signature") ?: answer.getString("sig")
            val playlist = streamUrl.api.replace("void", id)
                .replace("token-val", Uri.encode(value))
                .replace("sig-val", signature)
            retryWithToken(streamUrl, playlist)
        } catch (e: Exception) {
            e.printStackTrace()
            startPlayback()
        }
    }

    /** Loads another channel (slug and format) or, when highlight is given, that highlight. */
    fun updateHighlight(slug: String = "", format: Int = -1, highlight: Highlight? = null) {
        viewModel.updateRequest(
            if (highlight != null) PlayerArgs("", 0, highlight, 1, null, null, null, null, null)
            else PlayerArgs(slug, format)
        )
    }

    fun resetForRetry() {
        playerBinding.retryLayout.isVisible = false
        releasePlayer()
    }

    /** Back leaves fullscreen first, then the player. */
    fun handleBack() {
        if (controlsBinding.fullScreenButton.isSelected) exitFullscreen() else finish()
    }

    /** Fullscreen hides the system bars and the details, and lets the video fill the screen. */
    fun applyFullscreen(fullscreen: Boolean) {
        AppUtilsKt.setFullScreen(this, window.decorView, fullscreen)
        controlsBinding.fullScreenButton.isSelected = fullscreen
        binding.contents.root.isVisible = !fullscreen
        val container = binding.playerView.parent as View
        (container.layoutParams as? ConstraintLayout.LayoutParams)?.let {
            if (portraitRatio == null) portraitRatio = it.dimensionRatio
            it.dimensionRatio = if (fullscreen) null else portraitRatio
            it.bottomToBottom = if (fullscreen) ConstraintLayout.LayoutParams.PARENT_ID else ConstraintLayout.LayoutParams.UNSET
            container.layoutParams = it
        }
    }

    /** Back to portrait; two seconds later the sensor may turn the screen again. */
    fun exitFullscreen() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        applyFullscreen(false)
        lifecycleScope.launch { resetOrientation(this@PlayerActivity) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyFullscreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    fun supportsPictureInPicture(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)

    fun enterPictureInPicture() {
        binding.playerView.hideController()
        enterPictureInPictureMode(PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build())
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        binding.playerView.useController = !isInPictureInPictureMode
        applyFullscreen(isInPictureInPictureMode || newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    override fun onStop() {
        super.onStop()
        player?.pause()
    }

    override fun onDestroy() {
        contentResolver.unregisterContentObserver(volumeObserver)
        releasePlayer()
        super.onDestroy()
    }

    private fun showOverlay(brightness: Boolean, percent: Int) {
        overlayJob?.cancel()
        overlayJob = lifecycleScope.launch { showVolumeOverlay(this@PlayerActivity, !brightness, percent) }
    }

    private inner class PlayerGestures : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            gestureVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val view = binding.playerView
            if (view.isControllerFullyVisible) view.hideController() else view.showController()
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            val view = binding.playerView
            if (e1 == null || view.height == 0 || abs(distanceY) <= abs(distanceX)) return false
            // Up is positive: a swipe over the whole height moves the level from 0 to full.
            val step = distanceY / view.height
            if (e1.x < view.width / 2f) {
                val attributes = window.attributes
                val current = if (attributes.screenBrightness < 0) 0.5f else attributes.screenBrightness
                attributes.screenBrightness = (current + step).coerceIn(0.01f, 1f)
                window.attributes = attributes
                showOverlay(true, (attributes.screenBrightness * 100).toInt())
            } else if (maxVolume > 0) {
                gestureVolume = (gestureVolume + step * maxVolume).coerceIn(0f, maxVolume.toFloat())
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, gestureVolume.toInt(), 0)
                showOverlay(false, (gestureVolume * 100 / maxVolume).toInt())
            }
            return true
        }
    }
}
