package navigation

import kotlin.jvm.internal.Lambda

/**
 * Kind 0 compares a string with [value], kind 1 compares the first of a [Pair] with [value],
 * any other kind puts [value] in front of a line.
 */
class StringMatchLambda(
    val value: String,
    val kind: Int,
) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(input: Any?): Any = when (kind) {
        // A null input is allowed here and gives false, since [value] is never null.
        0 -> (input as String?) == value
        1 -> (input as Pair<*, *>).first == value
        else -> value + (input as String)
    }
}
