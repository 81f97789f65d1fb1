package observers

import androidx.lifecycle.Observer

/** Passes each value to [callback]; [kind] only names the call site. */
class CallbackObserver(val kind: Int, private val callback: (Any?) -> Any?) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
