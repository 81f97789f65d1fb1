/*
 * Extracts a fresh playable video URL for a stream and retries playback with it. The extractor
 * runs in the view model's scope and reports through a rendezvous channel. refreshLink suspends on
 * receive until that result, which may be null, arrives, then passes it to retryWithToken.
 */
package app.player

import androidx.lifecycle.viewModelScope
import app.tasks.VideoUrlExtractor
import com.telsato.ghiklmn.activities.PlayerActivity
import com.telsato.ghiklmn.models.StreamUrl
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

suspend fun refreshLink(activity: PlayerActivity, streamUrl: StreamUrl) {
    val model = activity.viewModel
    val url = streamUrl.link
    val awaitAsync = Channel<String?>()
    model.viewModelScope.launch {
        VideoUrlExtractor(model, url, awaitAsync).extract()
    }
    val videoUrl = awaitAsync.receive()
    activity.retryWithToken(streamUrl, videoUrl)
}
