/*
 * Returns the activity's default view model factory for types 0, 2 and 4, and its view model store
 * for any other type.
 */
package app.player

import androidx.activity.ComponentActivity

class ViewModelLazyGetter(
    private val activity: ComponentActivity,
    private val type: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0, 2, 4 -> activity.defaultViewModelProviderFactory
            else -> activity.viewModelStore
        }
    }
}
