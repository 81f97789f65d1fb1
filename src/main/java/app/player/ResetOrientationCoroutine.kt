/*
 * Waits two seconds, then lets the system choose the screen orientation again by clearing the
 * activity's requested orientation.
 */
package app.player

import android.content.pm.ActivityInfo
import com.telsato.ghiklmn.activities.PlayerActivity
import kotlinx.coroutines.delay

internal suspend fun resetOrientation(activity: PlayerActivity) {
    delay(2000)
    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
}
