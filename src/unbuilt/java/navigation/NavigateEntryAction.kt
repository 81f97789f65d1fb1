package navigation

import android.os.Bundle

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/** Sets the flag and passes [destination], [args] and the given entry to the controller. */
class NavigateEntryAction(
    val visitedFlag: Ref.BooleanRef,
    val controller: NavController,
    val destination: NavDestination,
    val args: Bundle?,
) : Lambda<Unit>(1), (NavBackStackEntry) -> Unit {
    override fun invoke(entry: NavBackStackEntry) {
        visitedFlag.element = true
        // No earlier entries go with this entry; the list passed on is always empty.
        controller.a(destination, args, entry, emptyList())
    }
}
