/*
 * Reacts to values handed to the player screen, and the type given at construction picks the
 * behaviour. Type 0 renders a loading resource, 1 goes back, 2 switches to a highlight, and any
 * other type sets the mute button from a number. For a successful resource, it releases the old
 * player and fills either the details panel for a channel or the related list for a highlight. It
 * then starts resolving and playing the stream and requests ads. The channel and highlight paths
 * each clear the other's adapter, so the activity keeps at most one cached list adapter at a time.
 */
package app.player

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.SpacingItemDecoration
import app.ads.AppUtilsKt.decrypt
import app.callbacks.PlayerRetry
import app.provider.ErrorCategory
import app.provider.IdleState
import app.provider.Resource
import app.provider.Success
import app.ui.adapters.ChannelsAdapter
import app.ui.adapters.HighlightsAdapter
import coil.load
import com.google.android.material.chip.Chip
import com.google.gson.reflect.TypeToken
import com.telsato.ghiklmn.R
import com.telsato.ghiklmn.activities.PlayerActivity
import com.telsato.ghiklmn.models.ChannelItem
import com.telsato.ghiklmn.models.Highlight
import com.telsato.ghiklmn.models.StreamUrl
import kotlinx.coroutines.launch

class PlayerStateLambda(
    val activity: PlayerActivity,
    val type: Int
) : Function1<Any, Unit> {
    override fun invoke(state: Any) {
        when(type) {
            0 -> {
                // Idle means still loading, so the spinner shows and the content hides. Any other
                // state, errors included, shows the content area.
                val isIdle = (state as Resource) is IdleState
                activity.binding.contents.apply {
                    contentPlayer.isVisible = !isIdle
                    progressContent.isVisible = isIdle
                }

                // Open controls are closed while loading so they do not stay over the spinner.
                if (isIdle && activity.binding.playerView.isControllerFullyVisible) {
                    activity.binding.playerView.hideController()
                }

                when (state) {
                    is Success -> {
                        val data = state.data
                        // The previous player is released before the new item is set up, so each
                        // branch below starts with no active playback.
                        activity.releasePlayer()
                        activity.viewModel.isLoaded = true

                        // Captured before the branch so the ad step after it can choose between
                        // showing a banner and emptying the banner slot.
                        val isChannel = data is ChannelItem
                        when (data) {
                            is ChannelItem -> {

                                // Clearing the highlights adapter means a fresh one is built the
                                // next time a highlight opens.
                                activity.highlightsAdapter = null
                                activity.viewModel.lastFetchTime = 0L
                                activity.controlsBinding.apply {
                                    exoTime.isVisible = false
                                    exoBottomBarLeft.isVisible = true
                                    // The cast button appears only when the channel's cast value
                                    // is positive.
                                    castButton.isVisible = data.cast > 0
                                }
                                activity.binding.contents.apply {
                                    channelDetails.isVisible = true
                                    channelsTitle.text = data.title
                                    channelsCat.text = data.cat
                                    channelImage.load(data.img)

                                    channelsRecycler.apply {
                                        layoutManager = GridLayoutManager(activity, 1)
                                        // The recycler is reused across items, and each
                                        // addItemDecoration call would stack more spacing, so
                                        // decoration is added only once.
                                        if (itemDecorationCount == 0) addItemDecoration(SpacingItemDecoration(activity, R.dimen.spacing_small))
                                        // The adapter is built once and reused. Tapping a related
                                        // channel passes its slug and type to updateHighlight.
                                        if (activity.channelsAdapter == null) {
                                            activity.channelsAdapter = ChannelsAdapter { slug, type, _ ->
                                                activity.updateHighlight(slug, type)
                                            }
                                        }
                                        activity.channelsAdapter?.submitList(data.related)
                                        adapter = activity.channelsAdapter
                                    }
                                    // Chips from the previous channel are removed first; otherwise
                                    // they would pile up.
                                    serversContainer.removeAllViews()
                                    val items = data.streamUrls ?: emptyList()
                                    // Chips appear only for two or more URLs, so zero or one URL
                                    // leaves the container empty. For example, three URLs give
                                    // chips Server 1 to Server 3 for indexes 0 to 2.
                                    if (items.size > 1) items.forEachIndexed { index, streamUrl ->
                                        serversContainer.addView(
                                            Chip(activity).apply {
                                                text = "Server ${index + 1}"
                                                isCheckable = true
                                                id = View.generateViewId()
                                                // The chip whose index equals the view model's
                                                // streamType starts checked. For example, streamType
                                                // 1 checks Server 2.
                                                isChecked = index == activity.viewModel.streamType
                                                setOnCheckedChangeListener(StreamSelectionListener(activity, index, streamUrl, data))
                                            }
                                        )
                                    }
                                    // The more-links text shows whenever any URL exists, even a
                                    // single one that gets no chip.
                                    infoTxt.text = activity.getString(if (items.isNotEmpty()) R.string.more_links else R.string.info)
                                }
                                activity.openChannelItem(data)
                            }
                            is Highlight -> {
                                // Clearing the channels adapter means a fresh one is built the
                                // next time a channel opens.
                                activity.channelsAdapter = null
                                activity.viewModel.lastFetchTime = 0L
                                activity.controlsBinding.apply {
                                    exoTime.isVisible = true
                                    exoBottomBarLeft.isVisible = false
                                }
                                val title = data.title
                                activity.binding.contents.apply {
                                    root.isVisible = true
                                    channelDetails.isVisible = false
                                    channelsRecycler.apply {
                                        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                                        if (activity.highlightsAdapter == null) {

                                            activity.highlightsAdapter = HighlightsAdapter { highlight ->
                                                activity.updateHighlight(highlight = highlight)
                                            }
                                        }
                                        // Saved highlights are stored encoded; an empty list is used when none are saved
                                        val repository = activity.viewModel.repository
                                        // A missing key falls back to an empty JSON array, so
                                        // fromJson yields an empty list instead of failing.
                                        val json = repository.preferences.getString("highlights", null)
                                        val highlights: List<Highlight> = repository.gson.fromJson(
                                            if (json != null) decrypt(json) else "[]",
                                            object : TypeToken<List<Highlight>>() {}.type
                                        )
                                        activity.highlightsAdapter?.setHighlights(highlights.let { selectedItems ->
                                            val data = if (selectedItems.size > 3) {
                                                selectedItems.shuffled().take(3)
                                            } else {
                                                selectedItems.filter {
                                                    it.title != title
                                                }
                                            }
                                            data
                                        })

                                        adapter = activity.highlightsAdapter
                                    }
                                }
                                // The highlight's type picks how its url is resolved. Type 1 uses
                                // PlayerActivityHelper, 2 and 3 use RedirectResolver with mode 0
                                // or 1, 4 fetches a token first, and any other type plays
                                // directly.
                                when (data.type) {
                                    1 -> (PlayerActivityHelper(activity)).execute(data.url)
                                    2 -> RedirectResolver(data.url, activity, 0)
                                    3 -> RedirectResolver(data.url, activity, 1)
                                    4 -> activity.lifecycleScope.launch {
                                        val url = data.url
                                        // receive suspends until the view model's channel yields a
                                        // value. A null token ends the coroutine without starting
                                        // playback.
                                        val token = activity.viewModel.openStreamChannel(url, false, true).receive()
                                        if (token != null) {
                                            // The id is the text after the last slash, so a url
                                            // ending in /12345 gives 12345.
                                            val vodId = url.substringAfterLast("/")
                                            val streamUrl = StreamUrl(url, api = "https://usher.ttvnw.net/vod/void.m3u8?token=token-val&sig=sig-val")
                                            activity.requestAccessToken(token, vodId, streamUrl, isVod = true)
                                        }
                                    }
                                    else -> activity.startPlayback()
                                }
                            }
                            is StreamUrl -> activity.startPlayback()
                        }

                        // Ads run after every successful load of any item type. The interstitial
                        // and native ad always run, while the banner is shown only for channels;
                        // otherwise its slot is emptied.
                        val adsFactory = activity.viewModel.adsManager
                        adsFactory.showInterstitial(activity)
                        if (isChannel) adsFactory.showBanner(
                            activity, activity.binding.contents.adBanner
                        ) else {
                            activity.binding.contents.adBanner.removeAllViews()
                        }
                        adsFactory.showNativeAd(
                            activity,
                            activity.binding.contents.nativeAd,
                            activity.binding.contents.adCustom
                        )
                    }
                    else -> {}
                }
                // This check sits outside the when, so an error state shows the error view with a
                // retry callback. The content area stays visible because an error is not idle.
                if (state is ErrorCategory) activity.stateHandler.show(
                    error = state.category, PlayerRetry(activity, 6)
                )
            }
            // Types 1, 2 and the rest cast their input to the expected type, so a value of the
            // wrong type throws ClassCastException.
            1 -> activity.handleBack()
            2 -> activity.updateHighlight(highlight = state as Highlight)
            else -> activity.controlsBinding.muteButton.isSelected = (state as Number).toInt() <= 0
        }
    }
}
