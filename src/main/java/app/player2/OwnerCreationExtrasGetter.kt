/*
 * Returns the default view model creation extras of a lazily resolved owner. It falls back to
 * CreationExtras.Empty when the owner does not implement HasDefaultViewModelProviderFactory.
 */
package app.player2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasGetter(val holder: Lazy<ViewModelStoreOwner>, val kind: Int) : () -> CreationExtras {
    fun getOwnerCreationExtras(): CreationExtras {
        // Reading holder.value creates the owner on the first call and reuses it after that.
        val owner = (holder.value as? HasDefaultViewModelProviderFactory)
        return owner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }

    override fun invoke(): CreationExtras {
        return getOwnerCreationExtras()
    }
}
