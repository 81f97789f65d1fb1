/*
 * Gets a playback string for a URL, either from the repository's token fetch or from a direct
 * Volley GET when the flag is set, then sends it once and closes the channel.
 */
package app.tasks

import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.telsato.ghiklmn.viewmodels.PlayerViewModel
import kotlinx.coroutines.channels.SendChannel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class VideoRequester(
    private val useVolley: Boolean,
    private val viewModel: PlayerViewModel,
    private val url: String,
    private val isVod: Boolean,
    private val collector: SendChannel<String?>,
) {
    suspend fun request() {
        val data = if (!useVolley) {
            viewModel.repository.fetchPlaybackToken(url, isVod)
        } else {
            val repository = viewModel.repository
            // Plain GET through a fresh Volley queue, suspended until the response arrives
            suspendCoroutine<String?> { continuation ->
                val request = StringRequest(
                    url,
                    Response.Listener<String> { continuation.resume(it) },
                    Response.ErrorListener { continuation.resume(null) },
                )
                // The non-null assertion throws if the repository's application is unset.
                Volley.newRequestQueue(repository.application!!.applicationContext).add(request)
            }
        }
        // data is null when the repository returns null or the Volley request fails, and it is
        // sent as is.
        collector.send(data)
        collector.close()
    }
}
