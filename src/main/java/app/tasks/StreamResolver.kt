/*
 * Resolves a stream URL with the two header strings through the repository and sends the result,
 * possibly null, once before closing the channel.
 */
package app.tasks

import com.telsato.ghiklmn.models.StreamUrl
import com.telsato.ghiklmn.viewmodels.PlayerViewModel
import kotlinx.coroutines.channels.SendChannel

class StreamResolver(
    private val viewModel: PlayerViewModel,
    private val streamUrl: StreamUrl,
    private val adminHeader: String,
    private val userHeader: String,
    private val collector: SendChannel<String?>,
) {
    suspend fun resolve() {
        val url = viewModel.repository.fetchStream(streamUrl, adminHeader, userHeader)
        collector.send(url)
        collector.close()
    }
}
