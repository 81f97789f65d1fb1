/*
 * Handles highlight events for a HighlightsFragment, with kind deciding what the argument is. Kind
 * 0 takes a clicked Highlight and opens the player through MainActivity. Any other kind takes a
 * Resource state: the loading indicator is on only for IdleState, Success fills the adapter, and
 * ErrorCategory shows its category with a retry action.
 */
package app.player2

import app.callbacks.HighlightsRetry
import app.player.PlayerArgs
import app.provider.ErrorCategory
import app.provider.IdleState
import app.provider.Success
import app.provider.Resource
import com.telsato.ghiklmn.activities.MainActivity
import com.telsato.ghiklmn.fragments.HighlightsFragment
import com.telsato.ghiklmn.models.Highlight

class HighlightsHandler(private val fragment: HighlightsFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 expects a Highlight; any other kind expects a Resource.
                val highlight = p1 as Highlight
                (fragment.requireActivity() as MainActivity).navigateToPlayer(PlayerArgs("", 0, highlight, 1, null, null, null, null, null))
            }
            else -> {
                val state = p1 as Resource?
                fragment.stateHandler.setLoading(state is IdleState)
                // A null state throws here, after setLoading(false) has already run.
                state!!
                if (state is Success) {
                    fragment.highlightsAdapter.setHighlights(state.data as List<Highlight>)
                }
                // This check is independent of the Success check above.
                if (state is ErrorCategory) {
                    fragment.stateHandler.show(state.category, HighlightsRetry(fragment, 8))
                }
            }
        }
    }
}
