/*
 * Sets highlightsResult to IdleState, then to the result of fetchHighlights, so the earlier value
 * is replaced before the fetch.
 */
package app.tasks

import app.provider.IdleState
import com.telsato.ghiklmn.viewmodels.MainViewModel
import kotlinx.coroutines.CoroutineScope

class LoadHighlights(val model: MainViewModel) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    model.highlightsResult.value = IdleState
    model.highlightsResult.value = model.repository.fetchHighlights()
  }
}
