/*
 * Shows the volume or brightness overlay with the given percentage for one second, hiding the
 * other overlay first so only one is visible. The calling coroutine is suspended for that second.
 */
package app.player

import android.view.View
import com.telsato.ghiklmn.R
import com.telsato.ghiklmn.activities.PlayerActivity
import kotlinx.coroutines.delay

internal suspend fun showVolumeOverlay(activity: PlayerActivity, isVolume: Boolean, currentValue: Int) {
    val view = activity.playerBinding
    val value = "$currentValue%"

    // 0 shows the plain icon, 1 to 49 the lower one, and 50 or more, or any negative value, the
    // upper one.
    val icon = when (currentValue) {
        0 -> R.drawable.ic_volume
        in 1..49 -> R.drawable.ic_volume_down
        else -> R.drawable.ic_volume_up
    }

    // isVolume false selects the brightness box; its progress bar and text get the same value, so
    // 35 shows "35%".
    if (!isVolume) {
        view.volumeBox.visibility = View.GONE
        view.brightnessBox.visibility = View.VISIBLE
        view.brightnessProgress.progress = currentValue
        view.currentBrightness.text = value
        view.brightnessIcon.setImageResource(icon)
        delay(1000)
        view.brightnessBox.visibility = View.GONE
    } else {
        view.brightnessBox.visibility = View.GONE
        view.volumeBox.visibility = View.VISIBLE
        view.volumeProgress.progress = currentValue
        view.currentVolume.text = value
        view.volumeIcon.setImageResource(icon)
        delay(1000)
        view.volumeBox.visibility = View.GONE
    }
}
