/*
 * Picks a playlist entry matching a stream name and hands its link to the player, or falls back to
 * plain playback. The playlist is loaded in the view model's scope and returned through a channel.
 */
package app.player

import androidx.lifecycle.viewModelScope
import app.tasks.PlaylistLoader
import com.telsato.ghiklmn.activities.PlayerActivity
import com.telsato.ghiklmn.models.Red
import com.telsato.ghiklmn.models.StreamUrl
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

internal suspend fun findRedStream(activity: PlayerActivity, streamUrl: StreamUrl, streamName: String) {
    val viewModel = activity.viewModel

    val playlist = streamUrl.api

    val channel = Channel<List<Red>?>()
    viewModel.viewModelScope.launch {
        PlaylistLoader(viewModel, playlist, channel).load()
    }
    // The channel has no buffer, so this suspends until the loader sends; a null list is treated
    // like no match, and names are compared case-insensitively.
    val channels = channel.receive()

    val filteredChannel = channels?.firstOrNull { it.name.lowercase().contains(streamName.lowercase()) }
    if (filteredChannel != null) {
        activity.retryWithToken(streamUrl, filteredChannel.link)
    } else {
        activity.startPlayback()
    }
}
