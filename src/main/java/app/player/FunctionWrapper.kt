/*
 * Exposes the shared false-returning provider as a function delegate. Two wrappers therefore
 * compare equal and hash alike, since both delegate to that same provider.
 */
package app.player

class FunctionWrapper : kotlin.jvm.internal.FunctionAdapter {
    val function = ConstantFunction.FALSE_PROVIDER

    override fun getFunctionDelegate(): kotlin.Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return other is FunctionWrapper && other is kotlin.jvm.internal.FunctionAdapter && function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
