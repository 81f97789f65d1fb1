package app.tasks

import androidx.lifecycle.f0_2
import app.state.Status
import com.telsato.ghiklmn.viewmodels.MatchesViewModel
import kotlinx.coroutines.CoroutineScope

class LoadMatches(val model: MatchesViewModel, val out: f0_2<Status>) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // No IdleState is published here; out receives only the final result.
    out.f(model.repository.loadMatches(model.filter))
  }
}
