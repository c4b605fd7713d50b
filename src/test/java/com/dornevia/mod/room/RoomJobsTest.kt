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
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin

/** A room the stub opened, accepted through the app's own accept path, then run from the room screen. */
@RunWith(AppTestRunner::class)
class RoomJobsTest {
    /** The activity of a finished test is never stopped, so its bus handlers are ended here. */
    @After
    fun tearDown() {
        listOf("MainActivity", "RoomFragment", "DialogChatInRoom").forEach { com.dornevia.mod.core.bus.EventBus.unregister(it) }
        stopKoin()
    }

    private lateinit var activity: MainActivity
    private lateinit var roomId: String
    private val nav get() = activity.findNavController(R.id.main_nav_host_fragment)
    private val top: Fragment get() = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.fragments.last()

    private fun click(id: Int, fragment: Fragment = top) {
        fragment.requireView().findViewById<View>(id).performClick()
        AppLauncher.runLooper(1500)
    }

    /** The stub's room_calling invite, accepted as CallingActivity does: rooms/accept, then RoomService told. */
    private fun openRoom(provider: String = "agora", topic: String = "1") {
        AppLauncher.signIn()
        activity = AppLauncher.launchMain(3000)
        val started = AppLauncher.stubControl("rooms/start?provider=$provider&topic_id=$topic")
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

    /** In the room with the camera preview declined, then the first student's menu: DialogStudentSetting. */
    private fun openStudentSetting() {
        openRoom()
        click(R.id.button_cancel)
        val list = top.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.im_menu_more).performClick()
        AppLauncher.runLooper(1500)
        assertEquals(R.id.dialogStudentSetting, nav.currentDestination?.id)
    }

    @Test
    fun livekitRoomJoinsThroughTheServiceAndMicFollows() {
        openRoom(provider = "livekit")
        click(R.id.button_cancel)
        assertEquals(R.id.roomFragment, nav.currentDestination?.id)
        val room = com.dornevia.mod.livekit.LiveKitClient.room.value
        assertEquals(io.livekit.android.room.Room.State.CONNECTED, room?.state)
        val mic = activity.mService!!.micMuted.value
        click(R.id.button_speaker, top)
        assertEquals(!mic, activity.mService!!.micMuted.value)
    }

    @Test
    fun reportNeedsAReasonAndItsDetail() {
        openStudentSetting()
        click(R.id.tv_report_student_issues)
        assertEquals(R.id.dialogReportStudentIssues, nav.currentDestination?.id)
        val dialog = top.requireView()
        click(R.id.report_submit_button)
        assertEquals(activity.getString(R.string.common_error_retry), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        val group = dialog.findViewById<android.widget.RadioGroup>(R.id.radioGroup)
        val detailed = (0 until group.childCount).map { group.getChildAt(it) as android.widget.RadioButton }.first { it.text == "Rude behaviour" }
        detailed.isChecked = true
        click(R.id.report_submit_button)
        assertEquals("Enter issues please!", dialog.findViewById<android.widget.EditText>(R.id.edt_issue_reason).error)
        dialog.findViewById<android.widget.EditText>(R.id.edt_issue_reason).setText("Shouts at others")
        click(R.id.report_submit_button)
        assertEquals(activity.getString(R.string.report_sent), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun serverCloseOpensRating() {
        openRoom()
        click(R.id.button_cancel)
        assertEquals(R.id.roomFragment, nav.currentDestination?.id)
        AppLauncher.stubControl("rooms/close?room_id=$roomId")
        AppLauncher.runLooper(3000)
        assertEquals(R.id.ratingUserFragment, nav.currentDestination?.id)
    }
}
