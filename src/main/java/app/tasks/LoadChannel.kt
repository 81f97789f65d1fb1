/*
 * Sets channelResult to IdleState, then to whatever fetchCategories returns for id, so the earlier
 * result is replaced before the fetch.
 */
package app.tasks

import app.provider.IdleState
import com.telsato.ghiklmn.viewmodels.MainViewModel
import kotlinx.coroutines.CoroutineScope

class LoadChannel(val model: MainViewModel, val id: String) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    model.channelResult.value = IdleState
    model.channelResult.value = model.repository.fetchCategories(id)
  }
}
