package app.tasks

import androidx.lifecycle.MutableLiveData
import app.state.Status
import com.telsato.ghiklmn.viewmodels.MatchesViewModel
import kotlinx.coroutines.CoroutineScope

class LoadMatches(val model: MatchesViewModel, val out: MutableLiveData<Status>) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // No IdleState is published here; out receives only the final result.
    out.value = model.repository.fetchMatches(model.filter) as Status
  }
}
