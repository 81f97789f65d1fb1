/*
 * Supplies one shared (ViewBinding) -> Unit action that deliberately does nothing.
 */
package viewbinding.delegate

import androidx.viewbinding.ViewBinding

class NoOpBindingAction : (ViewBinding) -> Unit {
    override fun invoke(binding: ViewBinding) {
        // no-op binding action
    }

    companion object {
        @JvmField
        val NO_OP = NoOpBindingAction()
    }
}
