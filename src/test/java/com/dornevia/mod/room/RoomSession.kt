/*
 * Shared helper that brings the app into a running room the same way for every test, then exposes
 * the activity, room id, nav controller and top fragment. enter must run before anything else,
 * since activity and roomId are lateinit. The getters read live state, so they follow navigation.
 * endHandlers belongs in each test's @After.
 */
package com.dornevia.mod.room

import com.dornevia.mod.account.AccountScreens
import android.view.View
import androidx.fragment.app.Fragment
import com.dornevia.mod.AppLauncher
import com.dornevia.mod.MainActivity
import com.dornevia.mod.R
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.room.calling.CallingViewModel
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext

/**
 * A room the stub opened, accepted through the app's own accept path (rooms/accept, then RoomService
 * told, as CallingActivity does), with the camera preview declined: the steps RoomJobsTest takes to enter a room.
 */
class RoomSession {
    lateinit var activity: MainActivity
    lateinit var roomId: String
    val nav get() = AccountScreens.nav(activity)
    /**
     * The last fragment in the nav host's child manager. A dialog destination counts as top while
     * it is open.
     */
    val top: Fragment get() = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.fragments.last()

    fun click(id: Int, fragment: Fragment = top) {
        fragment.requireView().findViewById<View>(id).performClick()
        AppLauncher.runLooper(1500)
    }

    /** Enters the room and answers the camera preview with the given button (declined), so the room screen is on top; with none, the preview stays open. */
    fun enter(provider: String = "agora", topic: String = "1", students: Int = 2, preview: Int? = R.id.button_cancel) {
        AppLauncher.signIn()
        activity = AppLauncher.launchMain(3000)
        // The stub answers with raw JSON. The room id is pulled out by regex, and !! fails the
        // test if the reply has none.
        val started = AppLauncher.stubControl("rooms/start?provider=$provider&topic_id=$topic&students=$students")
        roomId = Regex("\"room_id\":\"([^\"]+)\"").find(started)!!.groupValues[1]
        AppLauncher.runLooper(1500)
        // Takes the app's own CallingViewModel from Koin, so the accept goes through the real
        // request path.
        val calling = GlobalContext.get().get<CallingViewModel>()
        calling.accept(roomId)
        AppLauncher.runLooper(1500)
        // The cast fails unless the accept request succeeded. Its data is what the service is
        // handed to join.
        activity.mService!!.acceptedRoomCalling((calling.stateAccept.value as Result.Success).successData)
        AppLauncher.runLooper(3000)
        assertEquals(R.id.dialogCameraPreview, nav.currentDestination?.id)
        // With a null preview, return leaves the camera preview open and skips the roomFragment
        // check.
        click(preview ?: return)
        assertEquals(R.id.roomFragment, nav.currentDestination?.id)
    }

    /** The bus handlers of a finished test's screens, which are never destroyed, and its RoomService. */
    fun endHandlers() {
        AppLauncher.RoomServiceHost.end()
        listOf("MainActivity", "RoomFragment", "DialogChatInRoom").forEach { com.dornevia.mod.core.bus.EventBus.unregister(it) }
    }
}
