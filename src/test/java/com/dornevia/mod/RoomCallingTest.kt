/*
 * Tests an incoming room call: after sign-in and launch, the stub starts a room, which reaches the
 * app as a call. Each test answers, rejects, ignores or backgrounds that call. The room id is kept
 * in a field so tearDown can end the service host and have the stub close the room, even after a
 * failure. Expiry tests shorten the stub's ringing with the stub.calling.seconds property. They
 * then advance the main looper's clock and the wall clock together, a second at a time.
 */
package com.dornevia.mod

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.dornevia.mod.AppLauncher.Companion.eventually
import com.dornevia.mod.AppLauncher.Companion.launchMain
import com.dornevia.mod.AppLauncher.RoomServiceHost
import com.dornevia.mod.AppLauncher.Companion.runLooper
import com.dornevia.mod.AppLauncher.Companion.signIn
import com.dornevia.mod.AppLauncher.Companion.stubControl
import com.dornevia.mod.room.calling.CallingActivity
import com.google.gson.JsonParser
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.domain.room.UseCaseCurrentCalling
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.dornevia.mod.room.service.RoomService
import com.dornevia.mod.room.service.RoomState
import java.time.Duration

/** An incoming room call (MQTT room_calling from the stub) answered on CallingActivity. */
@RunWith(AppTestRunner::class)
class RoomCallingTest {
    private var roomId: String? = null

    @After
    fun tearDown() {
        RoomServiceHost.end()
        // runCatching keeps a failing close request from hiding the test's own result or skipping
        // stopKoin.
        roomId?.let { runCatching { stubControl("rooms/close?room_id=$it") } }
        stopKoin()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** The program's start, then the stub invites the moderator; returns MainActivity and the started calling screen. */
    private fun incomingCall(): Pair<MainActivity, Intent?> {
        signIn()
        val main = launchMain(5000)
        // The stub's reply carries the new room's id under data.room_id.
        roomId = JsonParser.parseString(stubControl("rooms/start?provider=agora")).asJsonObject["data"].asJsonObject["room_id"].asString
        runLooper(3000)
        // The calling screen is read from the application's queue of started activities, and is
        // null when the call started nothing.
        return main to shadowOf(app).nextStartedActivity
    }

    private fun answer(intent: Intent, button: Int): CallingActivity {
        // Robolectric only records the started intent, so CallingActivity is built from it here.
        // After the click, three seconds of looper time let the server round trip finish.
        val calling = Robolectric.buildActivity(CallingActivity::class.java, intent).setup().get()
        runLooper(1000)
        calling.findViewById<View>(button).performClick()
        runLooper(3000)
        return calling
    }

    @Test
    fun acceptedCallOpensTheRoom() {
        val (main, intent) = incomingCall()
        assertEquals(CallingActivity::class.java.name, intent?.component?.className)
        val calling = answer(intent!!, R.id.button_accept)
        // Accepting must finish the calling screen and move MainActivity's navigation into the
        // room graph. The check looks at the parent of the current destination.
        assertTrue(calling.isFinishing)
        val nav = NavHostFragment.findNavController(main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!)
        eventually { nav.currentDestination?.parent?.id == R.id.room_nav_graph }
        assertEquals(R.id.room_nav_graph, nav.currentDestination?.parent?.id)
    }

    /** Each return to the app binds the service again; the calling screen still opens once per return, not once per bind so far. */
    @Test
    fun returningToTheAppOpensTheCallOnce() {
        val (_, intent) = incomingCall()
        assertEquals(CallingActivity::class.java.name, intent?.component?.className)
        // Two background and foreground cycles, each of which binds the service again.
        repeat(2) {
            AppLauncher.mainController.pause().stop()
            runLooper(500)
            AppLauncher.mainController.start().resume()
            runLooper(1000)
        }
        // Drains what those cycles started, so the count below sees only the final return.
        generateSequence { shadowOf(app).nextStartedActivity }.count()
        AppLauncher.mainController.pause().resume()
        runLooper(1000)
        assertEquals(1, generateSequence { shadowOf(app).nextStartedActivity }.count { it.component?.className == CallingActivity::class.java.name })
    }

    @Test
    fun rejectedCallIsGoneOnTheServer() {
        val (main, intent) = incomingCall()
        val calling = answer(intent!!, R.id.button_reject)
        assertTrue(calling.isFinishing)
        // the invitation is withdrawn on the server
        val left = runBlocking { GlobalContext.get().get<UseCaseCurrentCalling>()(None).last() }
        assertEquals(311, (left as Result.Failure).reason.errorCode)
        val nav = NavHostFragment.findNavController(main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!)
        // After a reject, MainActivity stays on its home destination.
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
    }

    @Test
    fun unansweredCallExpires() {
        System.setProperty("stub.calling.seconds", "3")
        // Clearing the property in finally keeps the shortened ringing from reaching later tests,
        // even when incomingCall throws.
        val (main, _) = try { incomingCall() } finally { System.clearProperty("stub.calling.seconds") }
        val service = main.mService!!
        assertTrue(service.roomStateFlow.value is RoomState.CallingToJoin)
        // Five ticks outlast the three-second ring. Each one advances the looper clock and sleeps
        // a real second, so looper timers and wall-clock time both pass.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(1000) }
        assertEquals(RoomState.NONE, service.roomStateFlow.value)
    }

    @Test
    fun callOverSocketAloneReachesTheService() {
        signIn()
        val service = launchMain(5000).mService!!
        // With MQTT cut, the invite can only arrive over the socket.
        service.disconnectMqtt()
        runLooper(1000)
        roomId = JsonParser.parseString(stubControl("rooms/start?provider=agora")).asJsonObject["data"].asJsonObject["room_id"].asString
        runLooper(3000)
        assertTrue(service.roomStateFlow.value is RoomState.CallingToJoin)
    }

    @Test
    fun unansweredScheduleCallExpires() {
        signIn()
        val service = launchMain(5000).mService!!
        // A schedule call with a three-second ring is still CallingSchedule after the looper run.
        // Four ticks of looper and wall time then outlast it.
        stubControl("schedule/call?schedule_id=501&kind=calling&seconds=3")
        runLooper(2000)
        assertTrue(service.roomStateFlow.value is RoomState.CallingSchedule)
        repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(1000) }
        assertEquals(RoomState.NONE, service.roomStateFlow.value)
    }

    @Test
    fun callLeftRingingInTheBackgroundKeepsTheServiceInTheForegroundThenIsRejected() {
        System.setProperty("stub.calling.seconds", "3")
        val (main, _) = try { incomingCall() } finally { System.clearProperty("stub.calling.seconds") }
        val service = main.mService!!
        // Stopping MainActivity while the call rings must put the service in the foreground with
        // the room notification.
        AppLauncher.mainController.pause().stop()
        runLooper(300)
        assertEquals(RoomService.ID_NOTIFICATION_ROOM, shadowOf(service).lastForegroundNotificationId)
        // Counts the stub's hits on the reject path. The expiry must add exactly one reject from
        // the background, after which the service stops itself.
        fun rejects() = JsonParser.parseString(stubControl("hits?path=v1.2/rooms/reject")).asJsonObject["data"].asInt
        val before = rejects()
        repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(1000) }
        runLooper(1500)
        assertEquals(before + 1, rejects())
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
