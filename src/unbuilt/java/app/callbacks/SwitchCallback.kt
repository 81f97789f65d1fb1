/*
 * Bundles several callbacks in one object, where kind selects how the three captured values are
 * cast and used. On the Throwable path, kind 0 closes a channel and passes on its leftovers, kind
 * 3 detaches a pre-draw listener, and the default branch reports a non-null result of h6.i_2.n to
 * the coroutine context. On the Any? path, kind 1 maps a back-stack entry through a navigator and
 * kind 2 adds a lifecycle observer for a fragment.
 */
package app.callbacks

import android.view.ViewTreeObserver
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

@OptIn(InternalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
class SwitchCallback(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : (Any?) -> Any? {

    fun invoke(p1: Throwable?) {
        when (kind) {
            // The completion function runs before close, and close(p1) stops further sends. The
            // loop below therefore ends once tryReceive fails on the closed, empty channel.
            0 -> {
                (first as (Throwable?) -> Any?).invoke(p1)
                val actor = second as w2.h_2
                val channel = actor.c as Channel<Any?>
                channel.close(p1)
                // Hand every message still queued to the undelivered-message handler.
                while (true) {
                    val message = channel.tryReceive().getOrNull() ?: break
                    (third as (Any?, Throwable?) -> Any?).invoke(message, p1)
                }
            }
            3 -> {
                val resolver = first as p3.f_2
                val observer = second as ViewTreeObserver
                val listener = third as p3.j_2
                // Calls on a dead ViewTreeObserver throw IllegalStateException, so when the
                // captured observer is no longer alive, the current observer of resolver.a is used
                // instead.
                if (observer.isAlive) {
                    observer.removeOnPreDrawListener(listener)
                } else {
                    resolver.a.viewTreeObserver.removeOnPreDrawListener(listener)
                }
            }
            4 -> if (first !== c7.d_2.l) {
                val undeliveredHandler = (second as c7.b_2).b
                a7.e2_2.u(third)
                throw NullPointerException()
            }
            else -> {
                val onUndelivered = first as (Any?) -> Any?
                val context = third as CoroutineContext
                // The handler is applied to second. Only a non-null result reaches
                // handleCoroutineException with the captured context.
                val failure = h6.i_2.n(onUndelivered, second, null)
                if (failure != null) {
                    handleCoroutineException(context, failure)
                }
            }
        }
    }

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            invoke(p1 as Throwable?)
            Unit
        }
        1 -> {
            // An entry with a null b maps to null. A null result from navigator.c also gives null,
            // and an equal destination keeps the original entry. Any other destination gets a new
            // entry from p2.r_2.c.
            val backStackEntry = p1 as l1.k_2
            val destination = backStackEntry.b
            if (destination == null) {
                null
            } else {
                val navigator = first as l1.x0_2<l1.f0_2>
                val arguments = backStackEntry.a()
                val navOptions = second as l1.m0_2?
                a7.e2_2.u(third)
                val navigated = navigator.c(destination, arguments, navOptions)
                when {
                    navigated == null -> null
                    navigated == destination -> backStackEntry
                    else -> {
                        val controller = navigator.b().h
                        p2.r_2.c(
                            controller.a,
                            navigated,
                            navigated.b(backStackEntry.a()),
                            controller.k(),
                            controller.o
                        )
                    }
                }
            }
        }
        2 -> {
            val lifecycleOwner = p1 as androidx.lifecycle.x_2?
            val navigator = first as n1.l_2
            val fragment = second as androidx.fragment.app.w_2
            // A fragment whose transaction is still pending gets its observer later.
            val transitioning = navigator.g.any { (it as Pair<*, *>).first == fragment.z }
            if (lifecycleOwner != null && !transitioning) {
                val viewLifecycleOwner = fragment.q0()
                viewLifecycleOwner.b()
                val lifecycle = viewLifecycleOwner.e
                // The observer is added only once the view lifecycle's d is at least CREATED, by
                // enum order.
                if (lifecycle.d >= androidx.lifecycle.p_2.CREATED) {
                    lifecycle.a(navigator.i.invoke(third as l1.k_2) as androidx.lifecycle.w_2)
                }
            }
            Unit
        }
        else -> {
            invoke(p1 as Throwable?)
            Unit
        }
    }
}
