package navigation

import android.os.Bundle

import java.util.ArrayList

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Hands each entry to the controller together with the part of [entries] from [cursor] up to
 * and including that entry, then moves [cursor] past it. Entries not in [entries] get an empty list.
 */
class BackStackSliceCollector(
    val visitedFlag: Ref.BooleanRef,
    val entries: ArrayList<NavBackStackEntry>,
    val cursor: Ref.IntRef,
    val controller: NavController,
    val args: Bundle?,
) : Lambda<Unit>(1), (NavBackStackEntry) -> Unit {
    override fun invoke(entry: NavBackStackEntry) {
        visitedFlag.element = true
        val index = entries.indexOf(entry)
        val partition = if (index != -1) {
            // Example: cursor 0 and entry at index 2 give entries 0..2, then cursor 3. Entries
            // must come in list order, or subList throws.
            entries.subList(cursor.element, index + 1).also {
                cursor.element = index + 1
            }
        } else {
            emptyList()
        }
        controller.a(entry.destination, args, entry, partition)
    }
}
