package navigation

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/** Sets both flags, then has the controller pop each entry it is given, passing on [saveState] and [callback]. */
class BackStackSaveAction(
    val savedFlag: Ref.BooleanRef,
    val restoredFlag: Ref.BooleanRef,
    val controller: NavController,
    val saveState: Boolean,
    val callback: h6.h_2,
) : Lambda<Unit>(1), (NavBackStackEntry) -> Unit {
    override fun invoke(entry: NavBackStackEntry) {
        // Both flags are set before the pop call, so they are already true even if that call
        // throws.
        savedFlag.element = true
        restoredFlag.element = true
        controller.s(entry, saveState, callback)
    }
}
