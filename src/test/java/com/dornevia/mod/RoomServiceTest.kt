/*
 * Tests RoomService as a launched MainActivity binds it, against rooms and invites the stub
 * creates. Helpers start a room and keep its id for tearDown, accept it through
 * UseCaseCallingAccept, and count the stub's hits on an API path. Others read the service's
 * roomStateFlow through the activity's mService. Several tests start or accept before launchMain,
 * so the service must find the room or invite through its start-up requests rather than an event.
 * Timing tests move both clocks with tick, or idle the looper alone.
 */
package com.dornevia.mod

import com.dornevia.mod.account.AccountScreens
import android.os.Looper.getMainLooper
import com.dornevia.mod.AppLauncher.Companion.eventually
import com.dornevia.mod.AppLauncher.Companion.launchMain
import com.dornevia.mod.AppLauncher.Companion.mainController
import com.dornevia.mod.AppLauncher.RoomServiceHost
import com.dornevia.mod.AppLauncher.Companion.runLooper
import com.dornevia.mod.AppLauncher.Companion.signIn
import com.dornevia.mod.AppLauncher.Companion.stubControl
import com.dornevia.mod.core.bus.EventBus
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.domain.config.UseCaseGetConfig
import com.dornevia.mod.domain.room.UseCaseCallingAccept
import com.dornevia.mod.room.calling.CallingActivity
import com.dornevia.mod.room.service.RoomService
import com.dornevia.mod.room.service.RoomState
import com.google.gson.JsonArray
import io.agora.rtc.RtcEngine
import java.time.Duration
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** RoomService as MainActivity binds it: token → MQTT + socket, rooms/current (307) → rooms/current-calling (311), MQTT room events. */
@RunWith(AppTestRunner::class)
class RoomServiceTest {
    private var roomId: String? = null

    @After
    fun tearDown() {
        RoomServiceHost.end() // before the next test's room, which it would otherwise hear and join
        roomId?.let { runCatching { stubControl("rooms/close?room_id=$it") } }
        // Unregisters these names from EventBus so no registration from this test remains for the
        // next one.
        listOf("MainActivity", "RoomFragment", "CallingActivity").forEach { EventBus.unregister(it) }
        stopKoin()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * options are appended to the stub query unchanged, so each one starts with &, e.g.
     * "&students=2&seconds=14&pending=true". The returned id is saved for tearDown.
     */
    private fun startRoom(options: String = ""): String =
        JsonParser.parseString(stubControl("rooms/start?provider=agora$options")).asJsonObject["data"].asJsonObject["room_id"].asString.also { roomId = it }

    private fun accept(id: String) = runBlocking { GlobalContext.get().get<UseCaseCallingAccept>()(UseCaseCallingAccept.Param(room_id = id)).last() }

    /**
     * Returns the stub's count of requests to path. The difference between two calls is the number
     * of requests made between them.
     */
    private fun hits(path: String) = JsonParser.parseString(stubControl("hits?path=$path")).asJsonObject["data"].asInt

    /** Signed in on a device where an earlier start has stored the server's configurations (room limits, Agora id). */
    private fun signInWithConfig() {
        signIn()
        runBlocking { GlobalContext.get().get<UseCaseGetConfig>()(None).last() }
    }

    /** The main looper's clock and the wall clock move on together, a second at a time. */
    private fun tick(seconds: Int) = repeat(seconds) { shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); Thread.sleep(1000) }

    /**
     * Drains the application's started-activity queue, so a second call sees only what started
     * after the first.
     */
    private fun startedActivities() = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()

    private fun MainActivity.state() = mService!!.roomStateFlow.value

    private fun MainActivity.roomShown() = AccountScreens.current(this) is com.dornevia.mod.room.RoomFragment

    /**
     * Returns the room info of a Running or Pending state, and null for any other state, including
     * null.
     */
    private fun RoomState?.info() = (this as? RoomState.Running)?.roomInfo ?: (this as? RoomState.Pending)?.roomInfo

    @Test
    fun inviteMadeBeforeStartIsOfferedThrough307AndCurrentCalling() {
        signIn()
        val id = startRoom() // published while no one listens
        val main = launchMain(6000)
        // No event was heard, so this CallingToJoin can only come from the service's start-up
        // requests. The cast fails the test on any other state.
        assertEquals(id, (main.state() as RoomState.CallingToJoin).roomCalling.id)
        assertTrue(CallingActivity::class.java.name in startedActivities())
    }

    @Test
    fun noRoomAndNoInviteLeavesTheServiceIdle() {
        signIn()
        val main = launchMain(6000)
        assertEquals(RoomState.NONE, main.state())
        assertTrue(CallingActivity::class.java.name !in startedActivities())
    }

    @Test
    fun roomFollowsTheServersMemberEvaluatedAndCloseEvents() {
        signIn()
        val id = startRoom()
        accept(id)
        val main = launchMain(6000)
        // Records the member count before the stub adds one. The join must add exactly one member,
        // the last, flagged need_evaluate.
        val before = main.state().info()!!.room.members!!.size
        stubControl("rooms/join?room_id=$id")
        runLooper(4000)
        val joined = main.state().info()!!.room.members!!.last()
        // Count and flag are compared as one pair, e.g. 3 to true when two members were there
        // before.
        assertEquals(before + 1 to true, main.state().info()!!.room.members!!.size to joined.need_evaluate)
        stubControl("rooms/evaluate?room_id=$id&user_id=${joined.id}")
        runLooper(2000)
        assertEquals(false, main.state().info()!!.room.members!!.single { it.id == joined.id }.need_evaluate)
        stubControl("rooms/close?room_id=$id")
        runLooper(2000)
        // The state's text is the message, so a failure shows what the state was instead of
        // Closed.
        assertTrue(main.state().toString(), main.state() is RoomState.Closed)
    }

    @Test
    fun pendingGroupRoomCountsDownToItsEndThenAsksTheServer() {
        signInWithConfig()
        // The stub room is started with students=2, seconds=14 and pending=true, and accepted
        // before the app launches.
        accept(startRoom("&students=2&seconds=14&pending=true"))
        hits("v1.2/rooms/accept") // the accept's own member_joined is out before the app subscribes to the room
        val main = launchMain(5000)
        assertTrue(main.state().toString(), main.state() is RoomState.Pending)
        // left is the remaining time from timelessRoomRunning, used as a number of seconds by
        // tick. Three ticks must lower it with no new rooms/current request, so the countdown runs
        // in the app.
        val left = main.mService!!.timelessRoomRunning.value!!
        val asked = hits("v1.2/rooms/current")
        tick(3)
        assertTrue(main.mService!!.timelessRoomRunning.value!! < left)
        assertEquals(asked, hits("v1.2/rooms/current"))
        // Ticking through the rest of the time ends the countdown. The state then has to fall back
        // to NONE.
        tick(left)
        eventually { main.state() == RoomState.NONE }
        assertEquals(RoomState.NONE, main.state())
    }

    @Test
    fun serviceWithATokenPingsEveryMinute() {
        signIn()
        launchMain(4000)
        val pings = hits("v1.1/online/ping")
        // Sixty seconds of looper time alone must produce exactly one more ping.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60))
        eventually { hits("v1.1/online/ping") > pings }
        assertEquals(pings + 1, hits("v1.1/online/ping"))
    }

    @Test
    fun speakingIsReportedAfterThirtySecondsOrOnceTenSecondsAddUp() {
        signInWithConfig()
        val id = startRoom()
        accept(id)
        val main = launchMain(6000)
        eventually { com.dornevia.mod.agora.AgoraClient.isConnected && main.roomShown() } // the room screen starts the service's media (roomStart)
        runLooper(500)
        // Holds the local volume up for the given seconds plus 300 ms, then drops it to zero and
        // idles 300 ms more. That makes one speaking stretch of about that length.
        fun speak(seconds: Long) {
            RtcEngine.simulateLocalVolume(120)
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000 + 300))
            RtcEngine.simulateLocalVolume(0)
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300))
        }
        // Gathers the data of every USER_TRACKING_TIME event in the stub's tracking log, in order
        // across all event_list batches. A batch without event_list counts as empty.
        fun spoken() = JsonParser.parseString(stubControl("tracking")).asJsonObject["data"].asJsonArray
            .flatMap { it.asJsonObject["event_list"]?.asJsonArray ?: JsonArray() }.map { it.asJsonObject }
            .filter { it["event_name"].asString == "USER_TRACKING_TIME" }.map { it["data"].asJsonObject }
        // Two seconds of speech is under the ten-second sum, so nothing is sent until the 30 s
        // idle. That report must then carry this room and about 2 s.
        speak(2)
        assertEquals(0, spoken().size)
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30))
        eventually { spoken().isNotEmpty() }
        assertEquals(listOf(id), spoken().map { it["room_id"].asString })
        assertEquals(2f, spoken()[0]["seconds"].asFloat, 0.5f)
        // Ten seconds of speech reaches the sum, so a second report of about 10 s follows without
        // another 30 s wait.
        speak(10)
        eventually { spoken().size > 1 }
        assertEquals(10f, spoken()[1]["seconds"].asFloat, 0.25f)
    }

    @Test
    fun leavingTheAppInARoomKeepsTheServiceInTheForegroundUntilItComesBack() {
        signInWithConfig()
        accept(startRoom())
        val service = launchMain(6000).mService!!
        // Stopping the activity in a room must put the service in the foreground with a
        // notification that opens the MAIN action. start() alone, without resume, must take it out
        // again.
        mainController.pause().stop()
        runLooper(500)
        val foreground = shadowOf(service)
        assertEquals(RoomService.ID_NOTIFICATION_ROOM, foreground.lastForegroundNotificationId)
        assertEquals("com.dornevia.mod.action.MAIN", shadowOf(foreground.lastForegroundNotification.contentIntent).savedIntent.action)
        assertTrue(service.serviceRunningInForeground)
        mainController.start()
        runLooper(500)
        assertTrue(foreground.isForegroundStopped)
        assertFalse(service.serviceRunningInForeground)
    }
}
