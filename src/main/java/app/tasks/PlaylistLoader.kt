/*
 * Fetches the channel list for one playlist id and delivers it once over a channel.
 */
package app.tasks

import com.telsato.ghiklmn.models.Red
import com.telsato.ghiklmn.viewmodels.PlayerViewModel
import kotlinx.coroutines.channels.SendChannel

class PlaylistLoader(
    private val viewModel: PlayerViewModel,
    private val playlistId: String,
    private val collector: SendChannel<List<Red>?>,
) {
    suspend fun load() {
        val data = viewModel.repository.fetchChannelList(playlistId)
        collector.send(data)
        // Closing tells the receiver that no further value follows.
        collector.close()
    }
}
