/*
 * Runs one callback chosen by kind: kind 4 copies two API URLs and a flag from a fetched remote
 * config into the App, then lets the Splash proceed, while any other kind casts its argument to
 * Throwable and unlocks the Mutex held by owner extra.
 */
package navigation

import android.view.View

import androidx.activity.ComponentActivity

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.telsato.ghiklmn.App
import com.telsato.ghiklmn.activities.Splash

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Lambda

/** Single-argument callback whose behaviour is chosen by [kind]. */
class DispatchingLambda(
    val target: Any,
    // 4 = remote config loaded, other = unlocks the Mutex [target] for the owner [extra]
    val kind: Int,
    val extra: Any,
) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            4 -> {
                val splash = target as Splash
                val app = splash.application as App
                val config = extra as FirebaseRemoteConfig
                val mainApiUrl = config.getString("main_api_url_new")
                val secondApiUrl = config.getString("second_api_url_new")
                // The App fields are written before proceed(), so anything proceed() reads from
                // the App sees the fetched values.
                app.apiBaseUrl = mainApiUrl
                app.newsBaseUrl = secondApiUrl
                app.enabled = config.getBoolean("main_api")
                splash.proceed()
            }
            else -> invoke(value as Throwable?)
        }
        // Unit is returned for every kind.
        return Unit
    }

    /**
     * The throwable is ignored, and unlock(extra) throws unless extra is the owner the Mutex was
     * locked with.
     */
    fun invoke(e: Throwable?) {
        when (kind) {
            else -> (target as kotlinx.coroutines.sync.Mutex).unlock(extra)
        }
    }
}
