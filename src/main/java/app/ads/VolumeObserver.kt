/*
 * Content observer that, on each change it is notified of, reads the current music-stream volume
 * from AudioManager and passes it to the callback, running on the given handler.
 */
package app.ads

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler

import app.player.PlayerStateLambda

internal class VolumeObserver(
    val context: Context,
    handler: Handler,
    val callback: PlayerStateLambda,
) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)

        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

        callback.invoke(volume)
    }
}
