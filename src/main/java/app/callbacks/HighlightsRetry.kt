package app.callbacks

import com.telsato.ghiklmn.fragments.HighlightsFragment

/**
 * Retry action of the highlights screen's error layout (kind 8): asks the shared view model to
 * load the highlights again.
 */
class HighlightsRetry(private val owner: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (owner as HighlightsFragment).viewModel.loadHighlights()
    }
}
