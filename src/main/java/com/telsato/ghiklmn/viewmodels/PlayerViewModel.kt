/*
 * Holds the player screen's state: reads navigation arguments from SavedStateHandle into a
 * PlayerArgs, picks how to obtain the stream, and reports progress through events, which starts at
 * IdleState and becomes Success with a Highlight or a StreamUrl. By request type, a highlight is
 * played directly, type 2 assembles a StreamUrl from header and data-link arguments, and other
 * types clear state and launch LoadStreamUrl on viewModelScope. updateRequest reruns a route only
 * when the highlight or slug changed. streamUrl, streamType and isLoaded are public mutable
 * fields, and the model itself is handed to LoadStreamUrl and VideoRequester.
 */
package com.telsato.ghiklmn.viewmodels

import app.ads.AdManager
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telsato.ghiklmn.models.Highlight
import com.telsato.ghiklmn.models.StreamUrl
import kotlinx.coroutines.Dispatchers
import java.io.Serializable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.json.JSONObject
import app.player.PlayerArgs
import app.provider.IdleState
import app.provider.Success
import app.repository.StreamRepository
import app.tasks.FetchText
import app.tasks.LoadStreamUrl
import app.tasks.VideoRequester

class PlayerViewModel(
    val repository: StreamRepository,
    savedStateHandle: SavedStateHandle,
    val adsManager: AdManager,
    val okHttpClient: OkHttpClient
) : ViewModel() {

    /**
     * Set through value, so, as LiveData requires, writes must happen on the main thread.
     */
    @JvmField
    public val events = MutableLiveData<Any>(IdleState)

    public var request: PlayerArgs

    /**
     * Taken from the format argument, which is -1 when absent.
     */
    @JvmField
    public var streamType: Int = 0

    @JvmField
    public var resizeStep: Int = 0

    public var lastFetchTime: Long = 0

    @JvmField
    public var isLoaded: Boolean = false

    @JvmField
    public var streamUrl: StreamUrl? = null

    init {
        var args: PlayerArgs
        savedStateHandle.run {
            // A missing or null slug throws here, so the ViewModel cannot be created without one.
            if (!contains("slug")) {
                throw IllegalArgumentException("Required argument \"slug\" is missing and does not have an android:defaultValue")
            }
            val validSlug = get<String>("slug")
                ?: throw IllegalArgumentException("Argument \"slug\" is marked as non-null but was passed a null value")
            // Without a type argument the type is 0, which selects loading by slug below.
            val format = if (contains("format")) {
                get<Int>("format")
                    ?: throw IllegalArgumentException("Argument \"format\" of type integer does not support null values")
            } else -1
            val high = if (contains("high")) {
                if (!Parcelable::class.java.isAssignableFrom(Highlight::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Highlight::class.java)
                ) {
                    throw UnsupportedOperationException(
                        Highlight::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                get<Highlight>("high")
            } else null
            val type = if (contains("type")) {
                get<Int>("type")
                    ?: throw IllegalArgumentException("Argument \"type\" of type integer does not support null values")
            } else 0
            // The five optional string arguments stay null when they are absent.
            args = PlayerArgs(
                validSlug, format,
                high, type,
                if (contains("ua")) get<String>("ua") else null,
                if (contains("or")) get<String>("or") else null,
                if (contains("ref")) get<String>("ref") else null,
                if (contains("dt")) get<String>("dt") else null,
                if (contains("dl")) get<String>("dl") else null
            )
        }
        request = args
        streamType = args.format
        // Type 1 plays a highlight, type 2 builds the stream from the arguments, anything else loads by slug.
        args.apply {
            if (type == 1) {
                // A type 1 request with no highlight does nothing and leaves events at IdleState.
                highlight?.also { loadHighlight(it) }
            } else if (type == 2) {
                buildStreamUrl(this)
            } else {
                // Mask 2 keeps the streamType just taken from format and loads the slug passed
                // here.
                PlayerViewModel.reload(this@PlayerViewModel, slug, 2)
            }
        }
    }

    public fun updateRequest(args: PlayerArgs) {
        val prev = request
        request = args
        args.apply {
            if (type == 1) {
                // An equal highlight is skipped; otherwise events returns to IdleState before the
                // new highlight is published.
                highlight?.takeIf { prev.highlight != it }?.also {
                    events.value = IdleState
                    loadHighlight(it)
                }
            } else if (type == 2) {
                if (prev.slug != slug) buildStreamUrl(this)
            } else {
                // The format is applied even when the slug is unchanged, but a reload only happens
                // for a new slug.
                streamType = format
                if (prev.slug != slug)
                    PlayerViewModel.reload(this@PlayerViewModel, slug, 2)
            }
        }
    }

    fun buildStreamUrl(args: PlayerArgs) {
        events.value = IdleState
        // Empty or null values are dropped, so a user agent "X" with a null referer and an empty
        // origin yields only User-Agent.
        val headers = mapOf(
            "User-Agent" to (args.userAgent ?: ""),
            "Referer" to (args.referer ?: ""),
            "Origin" to (args.origin ?: "")
        ).filter { it.value.isNotEmpty() }
        // A data link "abc" with data type "M3U8" gives "abc&m3u8", while a data type alone gives
        // "&m3u8".
        val dlPrefix = buildString {
            if (!args.dataLink.isNullOrEmpty()) append(args.dataLink)
            if (!args.dataType.isNullOrEmpty()) {
                append("&")
                append(args.dataType?.lowercase())
            }
        }
        // The slug itself is the link, and the type is 8 only when there is a data-link prefix.
        val result = StreamUrl(
            link = args.slug, type = (if (dlPrefix.isNotEmpty()) 8 else 0),
            api = dlPrefix, requestHeaders = headers
        )
        streamUrl = result
        events.value = Success(result)
    }

    /**
     * Puts the link, with its leading and trailing slashes trimmed, into the template's %s,
     * fetches that on the IO dispatcher and reads playback_url from the JSON; link "/live/1/" with
     * template "p?id=%s" requests "p?id=live/1". Any failure returns the original, untrimmed link.
     */
    public suspend fun fetchPlaybackUrl(link: String, template: String): String {
        return try {
            val playerUrl =
                template.replace("%s", link.trim('/'))
            val resp = withContext(Dispatchers.IO) {
                FetchText(playerUrl)(this)
            }
            JSONObject(resp).getString("playback_url")
        } catch (e: Exception) {
            e.printStackTrace()
            link
        }
    }

    fun loadHighlight(highlight: Highlight) {
        // streamUrl is set before Success is published, so observers reacting to it already see
        // the highlight's stream.
        streamUrl = StreamUrl(link = highlight.url, type = highlight.type)
        events.value = Success(highlight)
    }


    /**
     * The rendezvous channel is returned at once while VideoRequester runs on viewModelScope, so
     * it stops with the ViewModel and each send waits until the caller receives.
     */
    public fun openStreamChannel(url: String, retain: Boolean, refresh: Boolean): Channel<String?> {
        val ch = Channel<String?>()
        viewModelScope.launch {
            VideoRequester(
                retain,
                this@PlayerViewModel, url,
                refresh, ch
            ).request()
        }
        return ch
    }

    companion object {
        // Bit 1 of mask selects the current slug, bit 2 keeps the current stream type.
        @JvmStatic
        public fun reload(
            model: PlayerViewModel,
            slug: String, mask: Int
        ) {
            // Mask 3 reloads the current request's slug with the stream type kept; mask 0 uses the
            // given slug and resets the type to 0.
            val cleanSlug = if ((mask and 1) != 0) model.request.slug else slug
            val cleanFormat = if ((mask and 2) != 0) model.streamType else 0
            // Clearing these before the launch stops the previous stream from being treated as
            // loaded while LoadStreamUrl runs.
            model.isLoaded = false
            model.streamUrl = null
            model.streamType = cleanFormat
            model.viewModelScope.launch {
                LoadStreamUrl(model, cleanSlug)(this)
            }
        }
    }
}
