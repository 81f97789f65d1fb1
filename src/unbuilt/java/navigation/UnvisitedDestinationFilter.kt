package navigation

import kotlin.jvm.internal.Lambda

/** Accepts destinations whose id is not yet a key in the controller's map `l`. Both kinds behave alike. */
class UnvisitedDestinationFilter(
    val controller: NavController,
    val kind: Int,
) : Lambda<Boolean>(1), (NavDestination) -> Boolean {
    fun isUnvisited(destination: NavDestination): Boolean = when (kind) {
        // Only the id `h` is checked; an id that is already a key is rejected whatever value it
        // maps to.
        0 -> destination.h !in controller.l
        else -> destination.h !in controller.l
    }

    override fun invoke(destination: NavDestination): Boolean = when (kind) {
        0 -> isUnvisited(destination)
        else -> isUnvisited(destination)
    }
}
