/*
 * Chooses the view model provider factory. It uses the lazily resolved owner's default factory
 * when the owner implements HasDefaultViewModelProviderFactory, and otherwise the fragment's own
 * default factory.
 */
package app.player2

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ProviderFactoryGetter(val fragment: Fragment, val holder: Lazy<ViewModelStoreOwner>, val kind: Int) : () -> ViewModelProvider.Factory {
    fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val owner = (holder.value as? HasDefaultViewModelProviderFactory)
        val factory = owner?.defaultViewModelProviderFactory
        // In AdFragment the holder resolves to the fragment itself, so both branches give the same
        // factory there.
        return factory ?: fragment.defaultViewModelProviderFactory
    }

    override fun invoke(): ViewModelProvider.Factory {
        return getDefaultViewModelProviderFactory()
    }
}
