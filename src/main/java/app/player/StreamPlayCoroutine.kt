/*
 * Resolves a playable link for a stream and hands it to the player. A StreamResolver runs in the
 * view model's scope and sends its result over a channel, and this suspending function waits for
 * that result. A null result falls back to startPlayback. Otherwise the token is appended to the
 * stream's base link and passed to retryWithToken; for types up to 2, characters at fixed
 * positions are first removed from the token.
 */
package app.player

import androidx.lifecycle.viewModelScope
import app.tasks.StreamResolver
import com.telsato.ghiklmn.activities.PlayerActivity
import com.telsato.ghiklmn.models.StreamUrl
import com.telsato.ghiklmn.viewmodels.PlayerViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

internal suspend fun PlayerActivity.playStream(streamUrl: StreamUrl,
                                               header: String,
                                               body: String) {
    val viewModel: PlayerViewModel = this.viewModel
    // The channel has no buffer, so receive below suspends until the resolver sends its result.
    val channel = Channel<String?>()
    viewModel.viewModelScope.launch {
        StreamResolver(viewModel, streamUrl, header, body, channel).resolve()
    }
    val mediaUrl = channel.receive()
    if (mediaUrl != null) {
        if (streamUrl.type <= 2) {
            // The token is reversed, single characters at fixed positions are dropped,
            // and the remaining parts are reversed back before being appended to the link.
            val builder = StringBuilder()
            val revMediaUrl = mediaUrl.reversed()
            try {
                if (streamUrl.type == 1) {
                    // Keeps reversed indices 0-9, 11-21, 23-33, 35-45, 47-57 and 59 onward. This
                    // drops the characters at indices 10, 22, 34, 46 and 58.
                    builder.append(revMediaUrl.substring(0, 10))
                    builder.append(revMediaUrl.substring(11, 22))
                    builder.append(revMediaUrl.substring(23, 34))
                    builder.append(revMediaUrl.substring(35, 46))
                    builder.append(revMediaUrl.substring(47, 58))
                    builder.append(revMediaUrl.substring(59))
                } else {
                    builder.append(revMediaUrl.substring(0, 33))
                    builder.append(revMediaUrl.substring(34, 42))
                    builder.append(revMediaUrl.substring(43, 51))
                    builder.append(revMediaUrl.substring(52, 58))
                    builder.append(revMediaUrl.substring(59))
                }
                val multiSegments = builder.toString().reversed()
                val multiMediaUrl = "${streamUrl.link}$multiSegments"
                retryWithToken(streamUrl, multiMediaUrl)
            } catch (e: Exception) {
                e.printStackTrace()
                startPlayback()
            }
        } else {
            // Types above 2 append the resolved token unchanged.
            val multiMediaUrl = streamUrl.link + mediaUrl
            retryWithToken(streamUrl, multiMediaUrl)
        }
    } else {
        startPlayback()
    }
}
