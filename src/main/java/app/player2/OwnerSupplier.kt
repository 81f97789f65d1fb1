/*
 * Calls the supplier on every invoke and casts the result by kind: kinds 0, 1 and 2 give a
 * ViewModelStoreOwner, any other kind gives a List.
 */
package app.player2

import androidx.lifecycle.ViewModelStoreOwner
import javax.net.ssl.SSLPeerUnverifiedException

class OwnerSupplier(val kind: Int, val supplier: () -> Any) : () -> Any {
    fun getOwner(): ViewModelStoreOwner {
        return supplier() as ViewModelStoreOwner
    }

    override fun invoke(): Any {
        when (kind) {
            // A wrong result type throws ClassCastException here, and nothing catches it.
            0, 1, 2 -> return getOwner()
            // A failed peer verification yields an empty list
            else -> try {
                return supplier() as List<*>
            }
            catch (e: SSLPeerUnverifiedException) {
                return emptyList<Any?>();
            }
        }
    }
}
