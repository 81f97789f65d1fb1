/*
 * Resets state to idle, then publishes the app configuration loaded by the repository as the new
 * state.
 */
package app.tasks

import app.provider.IdleState
import com.telsato.ghiklmn.viewmodels.SplashViewModel

class SplashTask(private val viewModel: SplashViewModel) {
    suspend fun run() {
        viewModel.state.value = IdleState
        val result = viewModel.repository.loadAppConfig()
        viewModel.state.value = result
    }
}
