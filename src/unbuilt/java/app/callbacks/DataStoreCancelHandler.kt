/*
 * Handles a message left over when the scope ends. Only a StateWrite is acted on: its b receives
 * the given cause, or a new CancellationException when the cause is null.
 */
package app.callbacks

import java.util.concurrent.CancellationException

object DataStoreCancelHandler : (StateMsg, Throwable?) -> Unit {

    override fun invoke(msg: StateMsg, ex: Throwable?) {
        if (msg is StateWrite) {
            (msg.b as a7.o_2).S(
                a7.r_2(
                    ex ?: CancellationException("DataStore scope was cancelled before updateData could complete"),
                    false
                )
            )
        }
    }
}
