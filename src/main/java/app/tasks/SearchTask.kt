/*
 * Resets state to idle, then publishes the repository's search result for the view model's current
 * query.
 */
package app.tasks

import app.provider.IdleState
import com.telsato.ghiklmn.viewmodels.SearchViewModel

class SearchTask(private val viewModel: SearchViewModel) {
    suspend fun run() {
        viewModel.state.value = IdleState
        val result = viewModel.repository.search(viewModel.query)
        viewModel.state.value = result
    }
}
