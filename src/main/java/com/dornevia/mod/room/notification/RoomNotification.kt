/*
 * Builds and posts the room service's foreground notification, and clears notifications later.
 * notification creates the channel on O and higher, builds a silent notification that opens an
 * activity through the app's MAIN action, and promotes the service with startForeground.
 * cancelNotification only talks to the NotificationManager.
 */
package com.dornevia.mod.room.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context.NOTIFICATION_SERVICE
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.dornevia.mod.room.R
import com.dornevia.mod.room.service.RoomService

object RoomNotification {

    private const val CHANNEL_NAME = "ROOM"

    /**
     * Posts the foreground notification that keeps the room service running. It must run soon
     * after the service is started in the foreground, or the system may stop it.
     */
    fun notification(roomService: RoomService) {
        val context = roomService.applicationContext
        val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // No component is set, so the action string alone picks the activity to open.
        val notificationIntent = Intent()
        notificationIntent.action = "com.dornevia.mod.action.MAIN"
        // CLEAR_TOP with SINGLE_TOP reuses a running instance of that activity and drops the
        // activities above it instead of starting a new copy.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse and refresh one
        // PendingIntent. API 31 and higher require a mutability flag, so it is immutable.
        val pendingIntent = PendingIntent.getActivity(roomService, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        // The builder and the channel must use this same id; on O and higher, a notification for a
        // channel that does not exist is not shown.
        val CHANNEL_ID = context.getString(R.string.notification_channel_service_id)
        val CHANNEL_NAME = context.getString(R.string.notification_channel_service_name)
        val CHANNEL_DESCRIPTION = "English speaking club"

        // Channels exist only from API 26. Recreating an existing channel keeps the user's
        // settings and only updates its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // DEFAULT importance would normally play a sound, which the null sound below turns
            // off.
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val notificationChannel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance)
            notificationChannel.setShowBadge(false)
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            notificationChannel.setSound(null, null)
            notificationChannel.vibrationPattern = null
            // The notification shows in full on the lock screen.
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
        builder.setSmallIcon(R.drawable.icon_noti)
        builder.setContentTitle("Talkroom")
        builder.setContentText(CHANNEL_DESCRIPTION)
        // The expanded style repeats the same description text.
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(CHANNEL_DESCRIPTION))
        builder.setContentIntent(pendingIntent)
        // Null vibration and sound silence pre-O devices, to match the silent channel.
        builder.setVibrate(null)
        builder.setSound(null)
        builder.setAutoCancel(true)
        // Pre-O devices take priority from the builder, while on O and higher the channel
        // importance decides.
        builder.setPriority(Notification.PRIORITY_LOW)
        val notification = builder.build()

        // The fixed id means repeated calls replace the same notification instead of stacking new
        // ones.
        val NOTIFY_ID = 2021
        // startForeground rejects an id of 0, so any replacement id must stay nonzero.
        roomService.startForeground(NOTIFY_ID, notification)
    }

    /**
     * Needs only the service's application context to reach the NotificationManager.
     */
    fun cancelNotification(mRoomService: RoomService) {
        val context = mRoomService.applicationContext
        val notificationManager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Cancels every notification this app has posted, not only the service one.
        notificationManager.cancelAll()
    }
}
