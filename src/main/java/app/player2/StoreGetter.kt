/*
 * Returns the ViewModelStore of a lazily resolved owner. The owner is created on first use and
 * reused after that.
 */
package app.player2

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreGetter(val holder: Lazy<ViewModelStoreOwner>, val kind: Int) : () -> ViewModelStore {
    fun getViewModelStore(): ViewModelStore {
        return holder.value.viewModelStore
    }

    override fun invoke(): ViewModelStore {
        return getViewModelStore()
    }
}
