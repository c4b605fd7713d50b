package com.dornevia.mod.room

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.dornevia.mod.AppLauncher
import com.dornevia.mod.AppTestRunner
import com.dornevia.mod.MainActivity
import com.dornevia.mod.R
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.room.calling.CallingViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin

/** A room the stub opened, accepted through the app's own accept path, then run from the room screen. */
@RunWith(AppTestRunner::class)
class RoomJobsTest {
    @After
    fun tearDown() = stopKoin()

    private lateinit var activity: MainActivity
    private lateinit var roomId: String
    private val nav get() = activity.findNavController(R.id.main_nav_host_fragment)
    private val top: Fragment get() = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.fragments.last()

    private fun click(id: Int, fragment: Fragment = top) {
        fragment.requireView().findViewById<View>(id).performClick()
        AppLauncher.runLooper(1500)
    }

    /** The stub's room_calling invite, accepted as CallingActivity does: rooms/accept, then RoomService told. */
    private fun openRoom(provider: String = "agora") {
        AppLauncher.signIn()
        activity = AppLauncher.launchMain(3000)
        val started = AppLauncher.stubControl("rooms/start?provider=$provider")
        roomId = Regex("\"room_id\":\"([^\"]+)\"").find(started)!!.groupValues[1]
        AppLauncher.runLooper(1500)
        val calling = GlobalContext.get().get<CallingViewModel>()
        calling.accept(roomId)
        AppLauncher.runLooper(1500)
        activity.mService!!.acceptedRoomCalling((calling.stateAccept.value as Result.Success).successData)
        AppLauncher.runLooper(3000)
    }

    @Test
    fun runRoomCameraMicAndLeave() {
        openRoom()
        assertEquals(R.id.dialogCameraPreview, nav.currentDestination?.id)
        click(R.id.button_ok)
        assertEquals(R.id.roomFragment, nav.currentDestination?.id)
        val room = top.requireView()
        val timer = room.findViewById<android.widget.TextView>(R.id.text_room_timer).text.toString()
        println("TIMER $timer  TEXTS " + AppLauncher.visibleTexts(room))
        val mic = activity.mService!!.micMuted.value
        click(R.id.button_speaker, top)
        assertNotEquals(mic, activity.mService!!.micMuted.value)
        activity.onBackPressedDispatcher.onBackPressed()
        AppLauncher.runLooper(1000)
        assertEquals(R.id.dialogLeaveRoom, nav.currentDestination?.id)
        click(R.id.button_leave_room)
        AppLauncher.runLooper(2000)
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
    }
}
