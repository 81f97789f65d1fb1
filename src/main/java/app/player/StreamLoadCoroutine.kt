/*
 * Obtains an access token for a channel or a stream link and starts playback with it. For a
 * channel, it builds the token endpoint from the channel id. It then waits on the view model's
 * channel for a token. With a token it requests the stream; otherwise it falls back to plain
 * playback.
 */
package app.player

import com.telsato.ghiklmn.activities.PlayerActivity
import com.telsato.ghiklmn.models.StreamUrl

suspend fun loadStream(
    activity: PlayerActivity,
    isChannel: Boolean,
    channelId: String,
    streamUrl: StreamUrl,
) {
    val model = activity.viewModel
    val url = if (isChannel) "https://api.twitch.tv/api/channels$channelId/access_token" else streamUrl.link
    val accessToken = model.openStreamChannel(url, isChannel, false).receive()
    if (accessToken != null) {
        activity.requestAccessToken(accessToken, channelId, streamUrl, isChannel)
    } else {
        activity.startPlayback()
    }
}
