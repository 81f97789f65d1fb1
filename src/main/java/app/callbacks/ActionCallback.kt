package app.callbacks

import com.telsato.ghiklmn.activities.Splash

/** The retry of a failed load; kind 7: Splash loads the app config again. */
class ActionCallback(private val owner: Any?, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            else -> (owner as Splash).proceed()
        }
        return Unit
    }
}
