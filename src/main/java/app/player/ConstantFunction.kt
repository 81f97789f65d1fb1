/*
 * Supplies a fixed result from a no-argument function: type 0 yields false, and any other type
 * yields Unit.
 */
package app.player

class ConstantFunction(val type: Int) : Function0<Any> {
    override fun invoke(): Any = when (type) {
        0 -> false
        else -> Unit
    }

    companion object {
        val FALSE_PROVIDER = ConstantFunction(0)
        val UNIT_PROVIDER = ConstantFunction(1)
    }
}
