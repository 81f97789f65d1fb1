package viewbinding.delegate

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

internal class FullInflater<T : ViewBinding>(
    private val kind: Int,
    private val inflateMethod: Method,
) : ViewBindingInflater<T>() {
    // Kind 0 calls the binding's inflate method without a parent; any other kind needs one.
    @Suppress("UNCHECKED_CAST")
    override fun inflate(inflater: LayoutInflater): T = 
        when (kind) {
            // The null receiver calls the static inflate, with no parent and attachToParent false.
            0 -> inflateMethod(null, inflater, null, false) as T
            else -> throw IllegalArgumentException(ViewBindingInflater::class.java.simpleName + " supports inflate only with attachToParent=true")
        }
}
