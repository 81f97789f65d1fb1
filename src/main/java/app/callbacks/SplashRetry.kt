package app.callbacks

import com.telsato.ghiklmn.activities.Splash

/** The retry of a failed load; kind 7: Splash loads the app config again. */
class SplashRetry(private val owner: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (owner as Splash).proceed()
    }
}
