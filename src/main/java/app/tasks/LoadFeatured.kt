/*
 * Sets featuredResult to IdleState, then to the result of fetchHome, so the earlier value is
 * replaced before the fetch.
 */
package app.tasks

import app.provider.IdleState
import com.telsato.ghiklmn.viewmodels.MainViewModel
import kotlinx.coroutines.CoroutineScope

class LoadFeatured(val model: MainViewModel) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    model.featuredResult.value = IdleState
    model.featuredResult.value = model.repository.fetchHome()
  }
}
