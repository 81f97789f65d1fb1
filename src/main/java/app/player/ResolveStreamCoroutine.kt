/*
 * Fetches a playback token for the stream's link and api from the view model and retries playback
 * with it.
 */
package app.player

import com.telsato.ghiklmn.activities.PlayerActivity
import com.telsato.ghiklmn.models.StreamUrl

internal suspend fun resolveStream(activity: PlayerActivity, streamUrl: StreamUrl) {
    val viewModel = activity.viewModel

    val token = viewModel.fetchPlaybackUrl(streamUrl.link, streamUrl.api)
    activity.retryWithToken(streamUrl, token)
}
