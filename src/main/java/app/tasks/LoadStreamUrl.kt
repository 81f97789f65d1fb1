/*
 * Fetches a channel by id into events, publishing IdleState first; a non-Success result is
 * published as is, while Success first sets model.streamUrl.
 */
package app.tasks

import app.provider.IdleState
import app.provider.Success
import com.telsato.ghiklmn.models.ChannelItem
import com.telsato.ghiklmn.models.StreamUrl
import com.telsato.ghiklmn.viewmodels.PlayerViewModel
import kotlinx.coroutines.CoroutineScope

class LoadStreamUrl(val model: PlayerViewModel, val id: String) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    model.events.value = IdleState
    val r = model.repository.fetchChannel(id)
    if (r !is Success) {
      model.events.value = r
      return
    }
    // Example: streamType 2 with two streamUrls makes getOrNull return null, so the channel's url,
    // type and url1 are used.
    val ch = r.data as ChannelItem
    // Pick the selected stream, falling back to the channel's own URL.
    model.streamUrl = if (ch.streamUrls?.isNotEmpty() == true) ch.streamUrls?.getOrNull(model.streamType) ?: StreamUrl(ch.url, ch.type, ch.url1) else StreamUrl(ch.url, ch.type, ch.url1)
    model.events.value = r
  }
}
