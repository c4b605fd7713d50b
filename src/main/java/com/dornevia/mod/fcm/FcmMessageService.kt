/*
 * Receives Firebase Cloud Messaging pushes and turns each data payload into a system notification.
 * onMessageReceived reads the "action" key and whether the application reports itself in the
 * foreground. From these it picks one of three builders: a plain notification, a calling-style
 * notification with full-screen intent, or a confirm/reject notification for scheduled rooms. The
 * two timed builders work out the remaining time from an "expired_at" value in seconds, and they
 * fall back to sendNotification when no number can be read. Every builder posts under
 * NOTIFICATION_ID, so a new notification replaces the one shown before it. Tokens are stored in
 * LocalStorage, and they are registered with the backend through UseCaseFcmRegister once an auth
 * token exists.
 */
package com.dornevia.mod.fcm

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.dornevia.mod.BituApplication
import com.dornevia.mod.MainActivity
import com.dornevia.mod.R
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.domain.fcm.UseCaseFcmRegister
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.room.calling.ActionReceiver
import com.dornevia.mod.room.calling.CallingActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber
import org.json.JSONObject
import org.koin.android.ext.android.inject
import kotlin.coroutines.CoroutineContext

/**
 * A Firebase messaging service that is also its own CoroutineScope, so it can launch the token
 * registration use case without an outside scope.
 */
class FcmMessageService : FirebaseMessagingService(), CoroutineScope {

    companion object {
        /**
         * Every manager.notify call in this class uses this id, so posting any notification
         * replaces whichever one this service posted last.
         */
        const val NOTIFICATION_ID = 101
        /**
         * A data-payload key whose value is turned into an Int and compared with 1 to decide
         * whether a message is shown while the app is in the foreground.
         */
        private const val SHOW_NOTIFICATION_FOREGROUND = "show_in_app"
        /**
         * The data-payload key holding the action that onMessageReceived routes on; the two
         * constants below are values it compares against.
         */
        private const val NOTIFICATION_ACTION = "action"
        private const val ACTION_ROOM_ENDED = "END_ROOM"
        private const val CONFIRM_JOINING_SCHEDULE_ROOM = "CONFIRM_JOINING_SCHEDULE_ROOM"
    }

    /**
     * Combined with Dispatchers.Default in coroutineContext. Because it is a SupervisorJob, a
     * failed registration coroutine does not cancel other children.
     */
    private var coroutineJob: Job = SupervisorJob()
    /**
     * Koin resolves these lazily on first access, which happens after the service has been created
     * by the system.
     */
    private val localStorage by inject<LocalStorage>()
    private val useCaseFcmRegister by inject<UseCaseFcmRegister>()
    /**
     * FLAG_IMMUTABLE exists from API 23 on. FLAG_UPDATE_CURRENT makes a matching existing
     * PendingIntent take the new intent's extras. This matters because every PendingIntent here
     * uses request code 0.
     */
    private val pendingIntentFlags = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

    /**
     * Fetches the current token asynchronously whenever the service instance is created and stores
     * it. This is separate from onNewToken, which only fires when the token changes. Failed tasks
     * and null results are ignored.
     */
    init {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                task.result?.let { token ->
                    Timber.d("FirebaseToken: $token")
                    localStorage.saveFcmToken(token)
                }
            }
        }
    }

    /**
     * Launched coroutines run on the default background dispatcher under coroutineJob.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + coroutineJob

    /**
     * Builds the notification for a scheduled room that needs confirming, with reject and confirm
     * actions and a countdown to expiry. If no expiry can be read, it delegates to
     * sendNotification.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private fun notificationRoomScheduleConfirm(data: Map<String, String>) {
        Timber.d("notificationRoomScheduleConfirm()")
        // Remaining lifetime in milliseconds, or null. expired_at is read first from the top-level
        // data and otherwise from the JSON object in action_data. When action_data is not valid
        // JSON, the result is null. When the key is missing, optString returns a non-numeric
        // value, so toLongOrNull gives null.
        val timeless: Long? = try {
            val now = System.currentTimeMillis()
            val expiredAt = data["expired_at"]
                ?: data["action_data"]?.let {
                    try {
                        val obj = JSONObject(it)
                        obj.optString("expired_at")
                    } catch (e: Exception) {
                        null
                    }
                }
            Timber.d("expired_at: $expiredAt")
            // expired_at is in seconds, so it is scaled to milliseconds before subtracting now.
            // Example: expired_at "1000" and now 940000 ms give 1000 × 1000 − 940000 = 60000 ms.
            expiredAt?.toLongOrNull()?.let { (it * 1000) - now }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A null value means no usable expiry, and the message is shown as an ordinary
        // notification instead.
        if (timeless != null) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val bigTextStr = getString(R.string.fcm_message)
            val contentTitle = data["body"] ?: ""
            val soundUri =
                Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + applicationContext.packageName + "/raw/confirm_notification")
            val pattern = longArrayOf(0, 500, 1000)
            // The channel id is the last entry of the string array; the earlier entries are
            // treated as old ids.
            val channelArr = resources.getStringArray(R.array.notification_channel_schedule_confirm_id)
            val channelId = channelArr.last()
            val channelName = getString(R.string.notification_channel_schedule_confirm_name)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val notificationChannel = NotificationChannel(channelId, channelName, importance)
                val att = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
                notificationChannel.setShowBadge(false)
                notificationChannel.enableLights(true)
                notificationChannel.enableVibration(true)
                notificationChannel.setSound(soundUri, att)
                notificationChannel.vibrationPattern = pattern
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                // The last id in the array is the current channel; the earlier ones are removed.
                val channelIdArr = channelArr.take(channelArr.size - 1)
                // A set lets each existing channel id be checked in constant time.
                val notificationChannelIdToBeDeleted: Set<String> =
                    HashSet(channelIdArr)
                // Only channels this app has created are listed, so old ids that were never
                // created are simply skipped.
                val notificationChannels = manager.notificationChannels
                for (channel in notificationChannels) {
                    if (notificationChannelIdToBeDeleted.contains(channel.id)) {
                        manager.deleteNotificationChannel(channel.id)
                    }
                }
                // Creating a channel whose id already exists does not change its sound, vibration
                // or importance on the platform. Those settings only take effect when the channel
                // is first created.
                manager.createNotificationChannel(notificationChannel)
            }
            // The whole data map is copied into extras so MainActivity receives the same payload.
            // NEW_TASK combined with CLEAR_TASK starts the activity in a fresh task, clearing
            // whatever was in it.
            val openMainIntent = Intent(this, MainActivity::class.java)
            for (entry in data.entries) {
                openMainIntent.putExtra(entry.key, entry.value)
            }
            openMainIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // This uses request code 0 with FLAG_UPDATE_CURRENT, so a later notification's extras
            // overwrite an earlier matching PendingIntent's extras.
            val pendingIntent = PendingIntent.getActivity(
                this, 0, openMainIntent, pendingIntentFlags
            )
            val builder = NotificationCompat.Builder(this, channelId)
                .apply {
                    setSmallIcon(R.drawable.icon_noti)
                    setContentTitle(bigTextStr)
                    setContentText(contentTitle)
                    val bigTextStyle = NotificationCompat.BigTextStyle()
                        .bigText(contentTitle)
                    setStyle(bigTextStyle)
                    setContentIntent(pendingIntent)
                    setVibrate(pattern)
                    setSound(soundUri)
                    priority = NotificationCompat.PRIORITY_MAX
                    setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    setCategory(NotificationCompat.CATEGORY_CALL)
                    setDefaults(Notification.DEFAULT_SOUND)
                    setAutoCancel(true)

                    // The reject action is a broadcast to ActionReceiver carrying the full
                    // payload. Its action string differs from the confirm intent's, so the two
                    // PendingIntents stay separate even though both share request code 0 and the
                    // same receiver.
                    val actionDeclineCallingIntent = Intent(this@FcmMessageService, ActionReceiver::class.java)
                    for (entry in data.entries) {
                        actionDeclineCallingIntent.putExtra(entry.key, entry.value)
                    }
                    actionDeclineCallingIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    actionDeclineCallingIntent.action = "com.dornevia.mod.extra.CONFIRM_JOINING_SCHEDULE_ROOM_REJECT"
                    val actionDeclineCallingPendingIntent = PendingIntent.getBroadcast(
                        this@FcmMessageService,
                        0,
                        actionDeclineCallingIntent,
                        pendingIntentFlags
                    )
                    addAction(R.drawable.ic_close, getString(R.string.level_btn_reject), actionDeclineCallingPendingIntent)

                    // The confirm broadcast carries the same payload. ActionReceiver tells the two
                    // apart only by the action string.
                    val actionConfirmIntent = Intent(this@FcmMessageService, ActionReceiver::class.java)
                    actionConfirmIntent.action = "com.dornevia.mod.extra.CONFIRM_JOINING_SCHEDULE_ROOM_ACCEPT"
                    actionConfirmIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    for (entry in data.entries) {
                        actionConfirmIntent.putExtra(entry.key, entry.value)
                    }
                    val actionConfirmPendingIntent = PendingIntent.getBroadcast(
                        this@FcmMessageService, 0, actionConfirmIntent, pendingIntentFlags
                    )
                    addAction(
                        R.drawable.ic_check,
                        getString(
                            R.string.level_btn_confirm
                        ),
                        actionConfirmPendingIntent
                    )
                    // The system dismisses the notification after timeless milliseconds. setWhen
                    // points at the expiry time, and the chronometer counts down to it. Example:
                    // timeless 60000 shows 1:00 counting toward zero. Countdown mode is available
                    // only from API 24, and older versions count up.
                    setTimeoutAfter(timeless)
                    val now = System.currentTimeMillis()
                    val timeout = now + timeless
                    setWhen(timeout)
                    setUsesChronometer(true)
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        setChronometerCountDown(true)
                    }
                }
            val notif = builder.build()
            // Assigning the flags field replaces every flag the builder set, leaving
            // FLAG_AUTO_CANCEL alone.
            notif.flags = NotificationCompat.FLAG_AUTO_CANCEL
            manager.notify(NOTIFICATION_ID, notif)
        } else {
            sendNotification(data)
        }
    }

    /**
     * The general notification path, used directly and as the fallback for the timed builders. It
     * takes its title from "title" or a default string and its text from "body", or an empty
     * string when "body" is absent.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private fun sendNotification(data: Map<String, String>) {
        Timber.d("sendNotification()")
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val bigTextStr = data["title"] ?: getString(R.string.fcm_message)
        val contentTitle = data["body"] ?: ""
        val soundUri =
            Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + applicationContext.packageName + "/raw/notification_sound")
        val pattern = longArrayOf(0, 500, 1000)
        // The same string resource serves as both the channel id and the user-visible channel
        // name.
        val channelId = getString(R.string.notification_channel_id)
        val channelName = getString(R.string.notification_channel_id)
        // Tapping the notification opens MainActivity with every payload entry as an extra, using
        // the same task flags as the schedule notification.
        val openMainIntent = Intent(this, MainActivity::class.java)
        for (entry in data.entries) {
            openMainIntent.putExtra(entry.key, entry.value)
        }
        openMainIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_CLEAR_TOP
                or Intent.FLAG_ACTIVITY_SINGLE_TOP
                or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val pendingIntent = PendingIntent.getActivity(
            this, 0, openMainIntent, pendingIntentFlags
        )
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val notificationChannel = NotificationChannel(channelId, channelName, importance)
            val att = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            notificationChannel.setShowBadge(true)
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            notificationChannel.setSound(soundUri, att)
            // coerceAtLeast returns the larger of 0 and IMPORTANCE_HIGH, which is 4. The
            // importance therefore stays 4, the same value passed to the constructor.
            notificationChannel.importance =
                0.coerceAtLeast(NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.vibrationPattern = pattern
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            manager.createNotificationChannel(notificationChannel)
        }
        val builder = NotificationCompat.Builder(this, channelId)
            .apply {
                setSmallIcon(R.drawable.icon_noti)
                setContentTitle(bigTextStr)
                setContentText(contentTitle)
                val bigTextStyle = NotificationCompat.BigTextStyle()
                    .bigText(contentTitle)
                setStyle(bigTextStyle)
                setContentIntent(pendingIntent)
                setVibrate(pattern)
                setSound(soundUri)
                priority = NotificationCompat.PRIORITY_HIGH
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                setDefaults(Notification.DEFAULT_SOUND)
                setAutoCancel(true)
                // Only the top-level expired_at is read here, not action_data. A non-numeric value
                // makes toLong throw, the exception is caught, and the notification is still
                // posted without a timeout.
                try {
                    val now = System.currentTimeMillis()
                    data["expired_at"]?.let {
                        val timeout = (it.toLong() * 1000) - now
                        setTimeoutAfter(timeout)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        val notif = builder.build()
        notif.flags = NotificationCompat.FLAG_AUTO_CANCEL
        manager.notify(NOTIFICATION_ID, notif)
    }

    /**
     * Builds the incoming-call style notification, which has join and decline actions, a
     * full-screen intent and a countdown. callingType is forwarded in each intent as
     * "calling_type", and the method falls back to sendNotification when no expiry can be read.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private fun sendNotificationCalling(data: Map<String, String>, callingType: String) {
        Timber.d("sendNotificationCalling()")
        // This is the same expiry parsing as notificationRoomScheduleConfirm: the result is
        // milliseconds remaining, or null when neither source holds a number.
        val timeless: Long? = try {
            val now = System.currentTimeMillis()
            val expiredAt = data["expired_at"]
                ?: data["action_data"]?.let {
                    try {
                        val obj = JSONObject(it)
                        obj.optString("expired_at")
                    } catch (e: Exception) {
                        null
                    }
                }
            Timber.d("expired_at: $expiredAt")
            expiredAt?.toLongOrNull()?.let { (it * 1000) - now }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (timeless != null) {
            Timber.d("sendNotificationCalling() timeless = $timeless")
            // An expiry that has already passed, including exactly now, posts nothing at all, not
            // even the plain notification.
            if (timeless <= 0) return
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val bigTextStr = getString(R.string.fcm_message)
            val contentTitle = data["body"] ?: ""
            val soundUri =
                Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + applicationContext.packageName + "/raw/calling")
            val pattern = longArrayOf(0, 500, 1000)
            val channelId = getString(R.string.notification_channel_calling_id)
            val channelName = getString(R.string.notification_channel_calling_name)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val notificationChannel = NotificationChannel(channelId, channelName, importance)
                val att = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
                notificationChannel.setShowBadge(false)
                notificationChannel.enableLights(true)
                notificationChannel.enableVibration(true)
                notificationChannel.setSound(soundUri, att)
                notificationChannel.vibrationPattern = pattern
                notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                manager.createNotificationChannel(notificationChannel)
            }
            // Logs every payload entry as key and value.
            for (entry in data.entries) {
                Timber.d("${entry.key} ${entry.value}")
            }
            // Tapping the body opens CallingActivity with the payload and calling_type. Only
            // NEW_TASK is set, which is required when starting an activity from a service context.
            val openMainIntent = Intent(this, CallingActivity::class.java)
            for (entry in data.entries) {
                openMainIntent.putExtra(entry.key, entry.value)
            }
            openMainIntent.putExtra("calling_type", callingType)
            openMainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val pendingIntent = PendingIntent.getActivity(
                this, 0, openMainIntent, pendingIntentFlags
            )
            val builder = NotificationCompat.Builder(this, channelId)
                .apply {
                    setSmallIcon(R.drawable.icon_noti)
                    setContentTitle(bigTextStr)
                    setContentText(contentTitle)
                    val bigTextStyle = NotificationCompat.BigTextStyle()
                        .bigText(contentTitle)
                    setStyle(bigTextStyle)
                    setContentIntent(pendingIntent)
                    setVibrate(pattern)
                    setSound(soundUri)
                    priority = NotificationCompat.PRIORITY_MAX
                    setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    setCategory(NotificationCompat.CATEGORY_CALL)
                    setDefaults(Notification.DEFAULT_SOUND)
                    setAutoCancel(true)

                    // Decline is delivered as a broadcast to ActionReceiver, carrying the payload,
                    // the calling type and a reject action string.
                    val actionDeclineCallingIntent = Intent(this@FcmMessageService, ActionReceiver::class.java)
                    for (entry in data.entries) {
                        actionDeclineCallingIntent.putExtra(entry.key, entry.value)
                    }
                    actionDeclineCallingIntent.putExtra("calling_type", callingType)
                    actionDeclineCallingIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    actionDeclineCallingIntent.action = "com.dornevia.mod.extra.ACTION_REJECT_CALLING"
                    val actionDeclineCallingPendingIntent = PendingIntent.getBroadcast(
                        this@FcmMessageService,
                        0,
                        actionDeclineCallingIntent,
                        pendingIntentFlags
                    )
                    addAction(R.drawable.ic_close, getString(R.string.decline), actionDeclineCallingPendingIntent)

                    // Join opens CallingActivity directly and adds join_room_from_nofi_action =
                    // true. Its action string keeps it separate from the content intent, which
                    // targets the same activity.
                    val actionAcceptCallingIntent = Intent(this@FcmMessageService, CallingActivity::class.java)
                    actionAcceptCallingIntent.action = "com.dornevia.mod.extra.ACTION_ACCEPT_CALLING"
                    actionAcceptCallingIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    for (entry in data.entries) {
                        actionAcceptCallingIntent.putExtra(entry.key, entry.value)
                    }
                    actionAcceptCallingIntent.putExtra("calling_type", callingType)
                    actionAcceptCallingIntent.putExtra("join_room_from_nofi_action", true)
                    val actionAcceptPendingIntent = PendingIntent.getActivity(
                        this@FcmMessageService, 0, actionAcceptCallingIntent, pendingIntentFlags
                    )
                    addAction(
                        R.drawable.ic_check,
                        getString(
                            R.string.join
                        ),
                        actionAcceptPendingIntent
                    )

                    // This intent has the same component and no action, just like the content
                    // intent, so Intent.filterEquals treats them as equal. With request code 0,
                    // both therefore resolve to one shared PendingIntent.
                    val fullIntent = Intent(this@FcmMessageService, CallingActivity::class.java)
                    fullIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    for (entry in data.entries) {
                        fullIntent.putExtra(entry.key, entry.value)
                    }
                    fullIntent.putExtra("calling_type", callingType)
                    val fullIntentCallingPendingIntent = PendingIntent.getActivity(
                        this@FcmMessageService,
                        0,
                        fullIntent,
                        pendingIntentFlags
                    )
                    // The full-screen intent, with high priority, lets the system show
                    // CallingActivity directly, for example over the lock screen, instead of only
                    // a heads-up notification.
                    setFullScreenIntent(fullIntentCallingPendingIntent, true)
                    setTimeoutAfter(timeless)
                    val now = System.currentTimeMillis()
                    val timeout = now + timeless
                    setWhen(timeout)
                    setUsesChronometer(true)
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        setChronometerCountDown(true)
                    }
                }
            val notif = builder.build()
            notif.flags = NotificationCompat.FLAG_AUTO_CANCEL
            manager.notify(NOTIFICATION_ID, notif)
        } else {
            sendNotification(data)
        }
    }

    /**
     * The token is always saved first. Registration with the server runs only when an auth token
     * exists, and collect() drains the use case's flow on the service scope while ignoring its
     * values.
     */
    private fun sendRegistrationToServer(token: String) {
        localStorage.saveFcmToken(token)
        if (localStorage.getAuthToken() != null) {
            launch {
                useCaseFcmRegister(None).collect()
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val messageId = remoteMessage.messageId
        Timber.d("MessageId= $messageId")

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Timber.d("Message data payload: " + remoteMessage.data)
        }

        // A context that is not BituApplication counts as background, so notifications are shown.
        val isForeground = applicationContext is BituApplication && (applicationContext as BituApplication).isForeground

        val action = remoteMessage.data[NOTIFICATION_ACTION]
        Timber.d("action: $action isForeground = $isForeground")
        // Room-ended messages never produce a notification.
        if (TextUtils.equals(action, ACTION_ROOM_ENDED)) {
            return
        }

        // Accept messages are shown only in the background, and the action string itself becomes
        // the calling type. The user's lock-screen setting chooses between the full calling
        // notification and a plain one. In the foreground, these messages are dropped.
        if (TextUtils.equals(action, "ACCEPT_ROOM") || TextUtils.equals(action, "ACCEPT_SCHEDULE_ROOM")) {
            if (!isForeground) {
                if (localStorage.isShowCallingOnLockScreen()) {
                    sendNotificationCalling(remoteMessage.data, action.toString())
                } else {
                    sendNotification(remoteMessage.data)
                }
            }
            return
        }

        // Schedule confirmations are also shown only in the background; in the foreground they are
        // dropped.
        if (TextUtils.equals(action, CONFIRM_JOINING_SCHEDULE_ROOM)) {
            if (!isForeground) {
                notificationRoomScheduleConfirm(remoteMessage.data)
            }
            return
        }
        // Check if message contains a show in app payload.
        if (isForeground && remoteMessage.data[SHOW_NOTIFICATION_FOREGROUND]?.toInt() != 1) {
            return
        }

        sendNotification(remoteMessage.data)
    }

    /**
     * Called when Firebase issues a new token; the token is stored and, if the user is logged in,
     * registered.
     */
    override fun onNewToken(token: String) {
        sendRegistrationToServer(token)
    }
}
