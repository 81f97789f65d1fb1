/*
 * Runs as a suspending block that takes messages one at a time from the actor's channel and hands
 * each to its suspending consumer function.
 */
package app.callbacks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import java.util.concurrent.atomic.AtomicInteger

@Suppress("UNCHECKED_CAST")
class ChannelDrainer(
    private val actor: w2.h_2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Requires a positive counter on entry, or check throws IllegalStateException. Each pass
        // fails first if the actor's scope is cancelled, before the next receive.
        check((actor.d as AtomicInteger).get() > 0)
        // Consume queued messages until the pending counter drops to zero.
        do {
            (actor.a as CoroutineScope).coroutineContext.ensureActive()
            val consume = actor.b as suspend (Any?) -> Any?
            consume((actor.c as Channel<Any?>).receive())
        } while ((actor.d as AtomicInteger).decrementAndGet() != 0)
    }
}
