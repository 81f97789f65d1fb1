/*
 * Shows a custom ad at most once per 24 hours, then opens a URL in WebActivity or the player
 * screen. The suspension below ends only when the ad fragment calls back or no ad is due.
 */
package app.player

import android.content.Intent
import android.net.Uri
import app.player2.AdFragment
import com.telsato.ghiklmn.activities.MainActivity
import com.telsato.ghiklmn.activities.WebActivity
import com.telsato.ghiklmn.viewmodels.MainViewModel
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun openLink(activity: MainActivity, url: String?, title: String, mode: Int) {
    val adManager = activity.viewModel.value.adManager
    val fm = activity.supportFragmentManager
    suspendCoroutine<Unit?> { cont ->
        if (adManager.adCustom.enabled) {
            // A missing timestamp reads as 0, so with ads enabled the first check always finds a
            // full day elapsed.
            val lastAdCheckTime = adManager.preferences.getLong("lastAdTime", 0)
            val currentTime = System.currentTimeMillis()
            val timeDiff = currentTime - lastAdCheckTime

            if (timeDiff >= TimeUnit.DAYS.toMillis(1)) {
                // The time is stored before the ad shows, so the next 24-hour window counts from
                // this moment whatever happens to the ad.
                adManager.preferences.edit().putLong("lastAdTime", currentTime).apply()
                val showAdFragment = AdFragment {
                    cont.resume(Unit)
                }
                showAdFragment.show(fm, null)
            } else {
                cont.resume(null)
            }
        } else {
            cont.resume(null)
        }
    }
    // A null url means player content, so title and mode are passed to the player as PlayerArgs.
    if (url != null) {
        val intent = Intent(activity, WebActivity::class.java)
        intent.setData(Uri.parse(url))
        activity.startActivity(intent)
    } else {
        val args = PlayerArgs(title, mode)
        activity.navigateToPlayer(args)
    }
}
