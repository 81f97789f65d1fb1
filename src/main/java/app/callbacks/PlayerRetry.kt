package app.callbacks

import com.telsato.ghiklmn.activities.PlayerActivity
import com.telsato.ghiklmn.viewmodels.PlayerViewModel

/**
 * Retry action of the player's error layout (kind 6): loads the requested channel again, keeping
 * the chosen stream.
 */
class PlayerRetry(private val activity: PlayerActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        PlayerViewModel.reload(viewModel, viewModel.request.slug, 3)
    }
}
