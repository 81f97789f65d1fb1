/*
 * A single shared predicate that returns true only when its input is null.
 */
package app.sequence

internal object IsNullFunction : (Any?) -> Boolean {
    override fun invoke(it: Any?): Boolean = it == null
}
