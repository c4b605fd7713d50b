/*
 * Drives the path a push data message takes while the app has no activity: a test signs in, starts
 * the host side, and may have the backend start a room whose invite becomes the message's action
 * data. It then hands a RemoteMessage straight to a newly created FcmMessageService. Assertions
 * read the posted notification through Robolectric's shadow NotificationManager, fire its action
 * PendingIntents or start CallingActivity from their saved intents, and pump the looper. They then
 * check the notification list, the current-calling use case or the backend's REST answers. roomId
 * links backgroundWithInvite to tearDown, so a room a test opened is closed before Koin stops.
 */
package com.dornevia.mod

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.dornevia.mod.AppLauncher.Companion.runLooper
import com.dornevia.mod.AppLauncher.Companion.signIn
import com.dornevia.mod.AppLauncher.Companion.stubControl
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.domain.room.UseCaseCurrentCalling
import com.dornevia.mod.fcm.FcmMessageService
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.room.calling.CallingActivity
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** FCM data messages → notifications, and their actions (ActionReceiver → ActionWorker via WorkManager). */
@RunWith(AppTestRunner::class)
class FcmNotificationTest {
    /**
     * Set only by backgroundWithInvite. When it is null, tearDown has no room to close.
     */
    private var roomId: String? = null

    @After
    fun tearDown() {
        // runCatching keeps a close that fails from aborting tearDown before stopKoin. For
        // example, failedJoinIsNotSentAgainOnRecreate has already closed its room.
        roomId?.let { runCatching { stubControl("rooms/close?room_id=$it") } }
        // Stops the global Koin container so the next test's sign-in can start a new one, since
        // Koin refuses a second start.
        stopKoin()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use re-reads the system NotificationManager and looks notifications up by
     * id through its shadow.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** The app in the background (process up, no activity): the host's part, then a data message arrives. */
    private fun receive(vararg data: Pair<String, String>) {
        // A new service instance is built and created for every message, as the system does when a
        // push arrives and no screen is open.
        val service = Robolectric.buildService(FcmMessageService::class.java).create().get()
        // Each pair becomes a string entry in the bundle, which RemoteMessage exposes as its data
        // map.
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))
    }

    /**
     * Returns the invite's calling object as JSON with the key "id" renamed "room_id", which is
     * the shape the tests pass as action_data. For example, {"id":"r1","expired_at":9} becomes
     * {"room_id":"r1","expired_at":9}. An existing "room_id" key is left alone because the pattern
     * includes the opening quote.
     */
    private fun backgroundWithInvite(lockScreen: Boolean): String {
        signIn()
        AppLauncher.Host.start()
        // This flag decides the full-screen intent. callDeclinedFromTheNotification passes true
        // and expects CallingActivity there, while eachActionGetsItsNotification passes false and
        // expects none.
        GlobalContext.get().get<LocalStorage>().setShowCallingOnLockScreen(lockScreen)
        // The control answer wraps its result in "data", which holds room_id and the calling
        // invite.
        val calling = JsonParser.parseString(stubControl("rooms/start?provider=agora")).asJsonObject["data"].asJsonObject
        roomId = calling["room_id"].asString
        return calling["calling"].toString().replace("\"id\"", "\"room_id\"")
    }

    /**
     * Collects the use case to its end and keeps only the last emission. A success, or any result
     * that is not a Failure, yields null rather than a code.
     */
    private fun currentCallingCode(): Int? = runBlocking {
        (GlobalContext.get().get<UseCaseCurrentCalling>()(None).last() as? Result.Failure)?.reason?.errorCode
    }

    @Test
    fun callDeclinedFromTheNotification() {
        // The body is sent as well, but only the actions and the full-screen target are checked.
        val actionData = backgroundWithInvite(lockScreen = true)
        receive("action" to "ACCEPT_ROOM", "body" to "Travel plans", "action_data" to actionData)
        val n = notifications.getNotification(FcmMessageService.NOTIFICATION_ID)
        assertEquals(CallingActivity::class.java.name, shadowOf(n.fullScreenIntent).savedIntent.component?.className)
        // Actions are found by their localized title, so this breaks if R.string.decline stops
        // matching the button text.
        n.actions.first { it.title == app.getString(R.string.decline) }.actionIntent.send()
        // Three seconds of looper time let the receiver hand the decline to the worker and the
        // worker finish before the checks.
        runLooper(3000)
        assertNull(notifications.getNotification(FcmMessageService.NOTIFICATION_ID))
        // After a decline, the current-calling use case must fail with code 311.
        assertEquals(311, currentCallingCode())
    }

    @Test
    fun eachActionGetsItsNotification() {
        backgroundWithInvite(lockScreen = false)
        // Builds a call by hand with room_id and an expired_at one minute ahead, in epoch seconds.
        // For example, 1,000,000 ms gives 1000 + 60 = 1060.
        val callData = """{"room_id":"$roomId","expired_at":${System.currentTimeMillis() / 1000 + 60}}"""
        receive("action" to "ACCEPT_ROOM", "action_data" to callData)
        notifications.getNotification(FcmMessageService.NOTIFICATION_ID).let {
            assertNull(it.fullScreenIntent)
            assertEquals(MainActivity::class.java.name, shadowOf(it.contentIntent).savedIntent.component?.className)
        }
        // Every action posts under the same NOTIFICATION_ID, so each check sees only the
        // notification the latest message left.
        receive("action" to "CONFIRM_JOINING_SCHEDULE_ROOM", "action_data" to """{"schedule_room_id":"501","expired_at":${System.currentTimeMillis() / 1000 + 60}}""")
        // The schedule confirmation must offer exactly two buttons, reject before confirm.
        assertEquals(listOf(app.getString(R.string.level_btn_reject), app.getString(R.string.level_btn_confirm)),
            notifications.getNotification(FcmMessageService.NOTIFICATION_ID).actions.map { it.title.toString() })
        receive("action" to "OPEN_URL", "title" to "News", "action_data" to """{"url":"https://example.com"}""")
        notifications.getNotification(FcmMessageService.NOTIFICATION_ID).let {
            // The content intent carries the original action name as an extra, and the message's
            // title becomes the notification title.
            assertEquals("OPEN_URL", shadowOf(it.contentIntent).savedIntent.getStringExtra("action"))
            assertEquals("News", shadowOf(it).contentTitle)
        }
        (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        // The notifications were cleared first, so this null check shows END_ROOM posts nothing
        // under the id. It does not show that it removes an earlier notification.
        receive("action" to "END_ROOM")
        assertNull(notifications.getNotification(FcmMessageService.NOTIFICATION_ID))
    }

    @Test
    fun scheduleConfirmedFromTheNotification() {
        // No invite is needed here, so roomId stays null and tearDown closes nothing.
        signIn()
        AppLauncher.Host.start()
        receive("action" to "CONFIRM_JOINING_SCHEDULE_ROOM", "action_data" to """{"schedule_room_id":"501","expired_at":${System.currentTimeMillis() / 1000 + 60}}""")
        notifications.getNotification(FcmMessageService.NOTIFICATION_ID).actions
            .first { it.title == app.getString(R.string.level_btn_confirm) }.actionIntent.send()
        runLooper(3000)
        // Confirming from the button must reach the backend: its confirmed list then names
        // schedule 501, the id sent as schedule_room_id.
        assertTrue(api("schedule-rooms/confirmed-list").contains("\"schedule_id\":\"501\""))
    }

    @Test
    fun joinFromTheNotificationAcceptsTheCall() {
        val actionData = backgroundWithInvite(lockScreen = true)
        receive("action" to "ACCEPT_ROOM", "action_data" to actionData)
        val join = notifications.getNotification(FcmMessageService.NOTIFICATION_ID).actions.first { it.title == app.getString(R.string.join) }
        // Starts CallingActivity with the Join action's intent, as tapping the button would.
        Robolectric.buildActivity(CallingActivity::class.java, shadowOf(join.actionIntent).savedIntent).setup()
        runLooper(3000)
        val main = shadowOf(app).nextStartedActivity
        // CallingActivity must start the next screen with EXTRA_ACCEPTED_ROOM set.
        assertTrue(main.getBooleanExtra(CallingActivity.EXTRA_ACCEPTED_ROOM, false))
        assertTrue(api("rooms/current").contains(roomId!!))
    }

    /** Join tapped while the call already shows: the running screen gets the action's intent and accepts. */
    @Test
    fun joinWhileTheCallShowsAcceptsTheCall() {
        val actionData = backgroundWithInvite(lockScreen = true)
        receive("action" to "ACCEPT_ROOM", "action_data" to actionData)
        val n = notifications.getNotification(FcmMessageService.NOTIFICATION_ID)
        // Here the screen is first opened from the full-screen intent, so the Join intent arrives
        // through newIntent on the running activity.
        val calling = Robolectric.buildActivity(CallingActivity::class.java, shadowOf(n.fullScreenIntent).savedIntent).setup()
        runLooper(1000)
        calling.newIntent(shadowOf(n.actions.first { it.title == app.getString(R.string.join) }.actionIntent).savedIntent)
        runLooper(3000)
        assertTrue(api("rooms/current").contains(roomId!!))
    }

    /** A join that failed is not sent again when the screen is recreated (a rotation). */
    @Test
    fun failedJoinIsNotSentAgainOnRecreate() {
        val actionData = backgroundWithInvite(lockScreen = true)
        receive("action" to "ACCEPT_ROOM", "action_data" to actionData)
        val join = notifications.getNotification(FcmMessageService.NOTIFICATION_ID).actions.first { it.title == app.getString(R.string.join) }
        // The room is closed before the screen starts, so the accept request fails.
        stubControl("rooms/close?room_id=$roomId")
        // Reads how many requests the backend served on the accept path.
        fun accepts() = JsonParser.parseString(stubControl("hits?path=v1.2/rooms/accept")).asJsonObject["data"].asInt
        val before = accepts()
        val calling = Robolectric.buildActivity(CallingActivity::class.java, shadowOf(join.actionIntent).savedIntent).setup()
        runLooper(2000)
        calling.recreate()
        runLooper(2000)
        // Across the first start and the recreation, exactly one accept request may reach the
        // backend.
        assertEquals(before + 1, accepts())
    }

    /** The stub backend's REST answer for the signed-in moderator. */
    private fun api(path: String): String {
        val token = GlobalContext.get().get<LocalStorage>().authToken
        // The base URL comes from the mod.api.url system property, and the call is authorized with
        // the token LocalStorage holds after signIn.
        val request = Request.Builder().url(System.getProperty("mod.api.url") + path).header("Authorization", "Bearer $token").build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }
}
