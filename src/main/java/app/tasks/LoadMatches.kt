/*
 * Writes fetchMatches for the model's current filter into the caller-supplied out; no IdleState is
 * set first, so out keeps its old value until then.
 */
package app.tasks

import androidx.lifecycle.MutableLiveData
import app.provider.Resource
import com.telsato.ghiklmn.viewmodels.MatchesViewModel
import kotlinx.coroutines.CoroutineScope

class LoadMatches(val model: MatchesViewModel, val out: MutableLiveData<Resource>) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    out.value = model.repository.fetchMatches(model.filter) as Resource
  }
}
