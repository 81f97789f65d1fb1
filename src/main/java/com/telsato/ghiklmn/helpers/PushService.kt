/*
 * Turns incoming Firebase data messages into notifications. The "type" entry picks the outcome:
 * set a flag in preferences, open Splash with a slug, or view a URI. The preferences also hold a
 * rising counter that serves as the notification id. An optional image is loaded before the
 * notification is built and decides between picture and text style.
 */
package com.telsato.ghiklmn.helpers

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import app.ads.LoadIconTask
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.messaging.ktx.messaging
import com.telsato.ghiklmn.R
import com.telsato.ghiklmn.activities.Splash
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.ads.BasePushService

class PushService : BasePushService() {
    /**
     * Must be injected before onMessageReceived runs; as a lateinit property, reading it while
     * unset throws.
     */
    @Inject
    lateinit var preferences: SharedPreferences

    @SuppressLint("UnspecifiedImmutableFlag", "MissingPermissionRequestDeniedBlock")
    override fun onMessageReceived(remote: RemoteMessage) {
        val data = remote.data
        // A message without a "type" entry is ignored entirely.
        val type = data["type"]?.toInt() ?: return
        // Type 3 only records the "push" flag in preferences and shows nothing.
        if (type == 3) {
            preferences.edit().putBoolean("push", true).apply()
            return
        }
        // Any failure while building the intent, such as parsing the query, falls back to opening
        // Splash plainly.
        val intent = try {
            when (type) {
                // Type 1 opens Splash with the "query" value as the "slug" extra; type 2 hands the
                // query to whatever app views that URI.
                1 -> Intent(this, Splash::class.java).apply {
                    putExtra("slug", data["query"])
                }
                2 -> Intent(Intent.ACTION_VIEW, Uri.parse(data["query"]))
                else -> Intent(this, Splash::class.java)
            }
        } catch (e: Exception) {
            Intent(this, Splash::class.java)
        }
        // A fresh id per message, also the tap's request code, keeps earlier notifications and
        // their taps from being replaced; the first one is 1.
        val notId = preferences.getInt("notId", 0) + 1
        preferences.edit().putInt("notId", notId).apply()
        // CLEAR_TOP removes activities stacked above an existing instance of the target in its
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Because each request code is the fresh notId, UPDATE_CURRENT only affects this message's
        // own PendingIntent.
        val intentPending = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.getActivity(
            this,
            notId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        ) else PendingIntent.getActivity(
            this,
            notId,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // From API 26 a channel is required; creating an existing id again keeps its user
        // settings.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "$packageName.push",
                resources.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
            NotificationCompat.Builder(applicationContext, channel.id)
        } else NotificationCompat.Builder(applicationContext)
        // An absent body becomes an empty string, used as both the content text and the expanded
        // text.
        val msg = data["body"] ?: ""
        builder.setSmallIcon(R.drawable.ic_stat_notification)
        builder.setContentTitle(data["title"])
        builder.setContentText(msg)
        builder.setAutoCancel(true)
        builder.setSound(sound)
        builder.setContentIntent(intentPending)
        val image = data["image"]
        // The image is fetched synchronously so it can be shown as a big picture
        val bitmap = if (!image.isNullOrEmpty()) {
            // Blocks this callback until LoadIconTask finishes; any load error yields null, so the text
            // style is used instead.
            runBlocking(Dispatchers.IO) {
                try {
                    LoadIconTask(this@PushService, image).run()
                } catch (e: Exception) {
                    null
                }
            }
        } else null
        // With a bitmap the expanded view shows the picture; otherwise it shows the full body
        // text.
        builder.setStyle(
            if (bitmap != null) NotificationCompat.BigPictureStyle().run {
                bigPicture(bitmap)
            } else NotificationCompat.BigTextStyle().run {
                bigText(msg)
            }
        )
        // Posting under notId, e.g. 5 after four earlier messages, keeps it apart from
        // notifications 1 to 4.
        notificationManager.notify(notId, builder.build())
    }

    /**
     * The new token itself is unused; each refresh just subscribes again to "latestSi".
     */
    override fun onNewToken(token: String) {
        Firebase.messaging.subscribeToTopic("latestSi")
    }
}
