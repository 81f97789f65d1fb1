/*
 * Routes each state message by type: queries may call the holder's e(), and writes go to
 * DownloadHolder.a.
 */
package app.callbacks

class StateReadCoroutine(
    private val store: DownloadHolder
) : suspend (StateMsg) -> Unit {

    override suspend fun invoke(msg: StateMsg) {
        if (msg is StateQuery) {
            // A query calls e() only for StateInitial, or for a StateLocked that is the very
            // object in the message's a. StateCell and other locks do nothing, and StateFinal
            // throws.
            when (val current = store.g.value as StoreState) {
                is StateCell -> {}
                is StateLocked -> if (current === msg.a) {
                    store.e()
                }
                else -> if (current == StateInitial) {
                    store.e()
                } else if (current is StateFinal) {
                    throw IllegalStateException("Can't read in final state.")
                }
            }
        } else if (msg is StateWrite) {
            DownloadHolder.a(store, msg)
        }
    }
}
