/*
 * Sets the remote config minimum fetch interval from a stored push flag: zero right after a push,
 * twelve hours otherwise.
 */
package app.player

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.telsato.ghiklmn.activities.Splash

class RemoteConfigSettingsInitializer(
    private val activity: Splash
) : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        val isPush = activity.viewModel.repository.prefs.getBoolean("push", false)
        val interval: Long
        // The flag is cleared as it is read, so only the first configuration after a push skips
        // the fetch throttle; 12 * 60 * 60 is 43200 seconds.
        if (isPush) {
            activity.viewModel.repository.prefs.edit().putBoolean("push", false).apply()
            interval = 0
        } else {
            interval = 12 * 60 * 60
        }
        if (interval < 0) {
            throw java.lang.IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. $interval is an invalid argument")
        } else {
            builder.minimumFetchIntervalInSeconds = interval
            return
        }
    }
}
