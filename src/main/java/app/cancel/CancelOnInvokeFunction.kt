/*
 * Adapts a Retrofit call into a completion callback that cancels the call and ignores the cause.
 */
package app.cancel

internal class CancelOnInvokeFunction(private val target: retrofit2.Call<*>): (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        target.cancel()
    }
}
