/*
 * Adapts a flow collector to one of two roles chosen by kind. Kind 0 unwraps state values for a
 * downstream collector: a Value forwards its content, a Failure or Closed rethrows its stored
 * error, and an uninitialized state throws IllegalStateException. Any other kind stores the one
 * emitted value in an object reference. It throws IllegalArgumentException on a second emission,
 * because the reference must still hold the Unset marker when a value arrives.
 */
package app.callbacks

import app.data.Unset
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class FlowCollectorAdapter(
    private val wrapped: Any,
    private val kind: Int
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (kind) {
            0 -> {
                when (value) {
                    is Failure -> throw value.fail
                    is Closed -> throw value.error

                    is Value -> (this.wrapped as FlowCollector<Any?>).emit(value.value)
                    is Uninitialized -> {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542".toString())
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                val objectRef: Ref.ObjectRef<Any?> = this.wrapped as Ref.ObjectRef<Any?>
                val current: Any? = objectRef.element
                // The check uses identity, so the reference must start as Unset.INSTANCE; a
                // reference starting as null would reject even the first value.
                if (current !== Unset.INSTANCE) {
                    throw IllegalArgumentException("Flow has more than one element".toString())
                }
                objectRef.element = value
            }
        }
    }
}
