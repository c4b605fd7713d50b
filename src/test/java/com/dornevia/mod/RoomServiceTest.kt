package com.dornevia.mod

import com.dornevia.mod.AppLauncher.Companion.launchMain
import com.dornevia.mod.AppLauncher.Companion.runLooper
import com.dornevia.mod.AppLauncher.Companion.signIn
import com.dornevia.mod.AppLauncher.Companion.stubControl
import com.dornevia.mod.domain.room.UseCaseCallingAccept
import com.dornevia.mod.room.calling.CallingActivity
import com.dornevia.mod.room.service.RoomState
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J37: RoomService as MainActivity binds it: token → MQTT + socket, rooms/current (307) → rooms/current-calling (311), MQTT room events. */
@RunWith(AppTestRunner::class)
class RoomServiceTest {
    private var roomId: String? = null

    @After
    fun tearDown() {
        roomId?.let { runCatching { stubControl("rooms/close?room_id=$it") } }
        stopKoin()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun startRoom(): String =
        JsonParser.parseString(stubControl("rooms/start?provider=agora")).asJsonObject["data"].asJsonObject["room_id"].asString.also { roomId = it }

    private fun startedActivities() = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()

    private fun MainActivity.state() = mService!!.roomStateFlow.value

    private fun RoomState?.info() = (this as? RoomState.Running)?.roomInfo ?: (this as? RoomState.Pending)?.roomInfo

    @Test
    fun inviteMadeBeforeStartIsOfferedThrough307AndCurrentCalling() {
        signIn()
        val id = startRoom() // published while no one listens
        val main = launchMain(6000)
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
    fun roomFollowsTheServersMemberAndCloseEvents() {
        signIn()
        val id = startRoom()
        runBlocking { GlobalContext.get().get<UseCaseCallingAccept>()(UseCaseCallingAccept.Param(room_id = id)).last() }
        val main = launchMain(6000)
        val before = main.state().info()!!.room.members!!.size
        stubControl("rooms/join?room_id=$id")
        runLooper(4000)
        assertEquals(before + 1, main.state().info()!!.room.members!!.size)
        stubControl("rooms/close?room_id=$id")
        runLooper(2000)
        assertTrue(main.state().toString(), main.state() is RoomState.Closed)
    }
}
