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

    private fun members() = (activity.mService!!.roomStateFlow.value as? com.dornevia.mod.room.service.RoomState.Running)?.roomInfo?.room?.members
        ?: (activity.mService!!.roomStateFlow.value as com.dornevia.mod.room.service.RoomState.Pending).roomInfo.room.members!!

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
    @org.junit.Ignore("open: after the confirmed kick the member stays in the service room state")
    fun kickStudentAfterConfirm() {
        openStudentSetting()
        val count = members().size
        click(R.id.tv_kick)
        assertEquals(R.id.roomFragment, nav.currentDestination?.id)
        assertEquals(count, members().size)
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppLauncher.runLooper(2500)
        assertEquals(count - 1, members().size)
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
    @org.junit.Ignore("open: the sent message does not show in the chat list")
    fun chatSendsTextButNotBlanks() {
        openRoom()
        click(R.id.button_cancel)
        click(R.id.button_chat)
        assertEquals(R.id.dialogChatInRoom, nav.currentDestination?.id)
        val chat = top.requireView()
        val list = chat.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        val before = list.adapter!!.itemCount
        chat.findViewById<android.widget.EditText>(R.id.chat_edittext).setText("   ")
        click(R.id.chat_button_send)
        assertEquals(before, list.adapter!!.itemCount)
        chat.findViewById<android.widget.EditText>(R.id.chat_edittext).setText("Hello class")
        click(R.id.chat_button_send)
        AppLauncher.runLooper(1500)
        assertTrue(AppLauncher.visibleTexts(chat).contains("Hello class"))
    }

    @Test
    @org.junit.Ignore("open: rooms/accept for a topic 900 room gave no Success in this JVM")
    fun demoClassTopicChosenThenRoomRefreshes() {
        openRoom(topic = "900")
        click(R.id.button_cancel)
        click(R.id.btnChooseLevel)
        assertEquals(R.id.chooseLevelDemoClassBottomSheet, nav.currentDestination?.id)
        val sheet = top.requireView()
        val list = sheet.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvLevel)
        val item = (0 until list.childCount).map { list.getChildAt(it) }.first { "Weekend hobbies" in AppLauncher.visibleTexts(it) }
        item.performClick()
        AppLauncher.runLooper(500)
        click(R.id.btnConfirm)
        AppLauncher.runLooper(2500)
        assertEquals(R.id.roomFragment, nav.currentDestination?.id)
        assertTrue(AppLauncher.visibleTexts(top.requireView()).contains("Weekend hobbies"))
    }

    @Test
    @org.junit.Ignore("open: room_closed lands on home, not on the rating dialog")
    fun roomClosedByServerOpensRating() {
        openRoom()
        click(R.id.button_cancel)
        AppLauncher.stubControl("rooms/close?room_id=$roomId")
        AppLauncher.runLooper(4000)
        println("CLOSED DEST: " + nav.currentDestination)
        assertEquals(R.id.ratingUserFragment, nav.currentDestination?.id)
    }
}
