/*
 * Robolectric tests that run a room from the room screen. They cover focusing the moderator's
 * tile, toggling the mic, leaving, the LiveKit path, reporting a student and a close from the
 * server. Each test enters through RoomSession, then checks outcomes through RoomService state on
 * activity.mService and through the nav controller's current destination. tearDown ends the
 * service and the bus handlers, then stops Koin, so the next test's launch starts clean.
 */
package com.dornevia.mod.room

import android.view.View
import androidx.fragment.app.Fragment
import com.dornevia.mod.AppLauncher
import com.dornevia.mod.AppTestRunner
import com.dornevia.mod.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin

/** A room the stub opened, accepted through the app's own accept path, then run from the room screen. */
@RunWith(AppTestRunner::class)
class RoomJobsTest {
    private val session = RoomSession()
    private val activity get() = session.activity
    private val nav get() = session.nav
    private val top get() = session.top

    @After
    fun tearDown() {
        session.endHandlers()
        stopKoin()
    }

    private fun click(id: Int, fragment: Fragment = top) = session.click(id, fragment)

    @Test
    fun runRoomCameraMicAndLeave() {
        // Accepts the camera preview with OK instead of the default cancel, so the moderator's
        // video is live.
        session.enter(preview = R.id.button_ok)
        // Row 0 of the member list is the moderator's own tile.
        top.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppLauncher.runLooper(1000)   // a tap on the moderator's own video focuses it
        // The cast fails the test unless the service is in the Running state.
        val running = activity.mService!!.roomStateFlow.value as com.dornevia.mod.room.service.RoomState.Running
        assertEquals(true, running.roomInfo.room.moderator?.deviceState?.focus)
        // The mic flag is read before the tap, so the test only needs it to change, whatever the
        // starting value.
        val mic = activity.mService!!.micMuted.value
        click(R.id.button_speaker, top)
        assertNotEquals(mic, activity.mService!!.micMuted.value)
        // Back from the room opens the leave confirmation rather than leaving at once.
        activity.onBackPressedDispatcher.onBackPressed()
        AppLauncher.runLooper(1000)
        assertEquals(R.id.dialogLeaveRoom, nav.currentDestination?.id)
        click(R.id.button_leave_room)
        AppLauncher.runLooper(2000)
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
        org.junit.Assert.assertFalse(com.dornevia.mod.agora.AgoraClient.isConnected)   // so the next room joins again
    }

    /** In the room with the camera preview declined, then the first student's menu: DialogStudentSetting. */
    private fun openStudentSetting() {
        session.enter()
        val list = top.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.im_menu_more).performClick()
        AppLauncher.runLooper(1500)
        assertEquals(R.id.dialogStudentSetting, nav.currentDestination?.id)
    }

    @Test
    fun livekitRoomJoinsThroughTheServiceAndMicFollows() {
        // With the LiveKit provider, the service joins a LiveKit room, which must already be
        // CONNECTED when enter returns.
        session.enter(provider = "livekit")
        val room = com.dornevia.mod.livekit.LiveKitClient.room.value
        assertEquals(io.livekit.android.room.Room.State.CONNECTED, room?.state)
        val mic = activity.mService!!.micMuted.value
        click(R.id.button_speaker, top)
        // On this path the speaker button must invert the mic flag exactly.
        assertEquals(!mic, activity.mService!!.micMuted.value)
    }

    @Test
    fun livekitCameraPreviewShowsTheLocalCamera() {
        // A null preview leaves the camera preview dialog on top, so top is the preview and its
        // renderer is looked up there.
        session.enter(provider = "livekit", preview = null)
        val preview = top.requireView().findViewById<io.livekit.android.renderer.TextureViewRenderer>(R.id.local_video_container_livekit)
        // The preview counts as showing the camera only if the local video track lists this view
        // among its renderers.
        org.junit.Assert.assertTrue(com.dornevia.mod.livekit.LiveKitClient.localVideoTrack.value!!.renderers.contains(preview))
    }

    @Test
    fun reportNeedsAReasonAndItsDetail() {
        openStudentSetting()
        click(R.id.tv_report_student_issues)
        assertEquals(R.id.dialogReportStudentIssues, nav.currentDestination?.id)
        val dialog = top.requireView()
        // Submitting with no reason picked shows the generic retry toast and leaves the dialog
        // open.
        click(R.id.report_submit_button)
        assertEquals(activity.getString(R.string.common_error_retry), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        val group = dialog.findViewById<android.widget.RadioGroup>(R.id.radioGroup)
        // Picks the radio button by its label; first throws if none matches. This reason then
        // requires a written detail, which the next submit checks.
        val detailed = (0 until group.childCount).map { group.getChildAt(it) as android.widget.RadioButton }.first { it.text == "Rude behaviour" }
        detailed.isChecked = true
        click(R.id.report_submit_button)
        assertEquals("Enter issues please!", dialog.findViewById<android.widget.EditText>(R.id.edt_issue_reason).error)
        dialog.findViewById<android.widget.EditText>(R.id.edt_issue_reason).setText("Shouts at others")
        // With both the reason and its detail set, the submit goes through and the sent toast
        // appears.
        click(R.id.report_submit_button)
        assertEquals(activity.getString(R.string.report_sent), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun serverCloseOpensRating() {
        session.enter()
        // The stub closes the room server-side. The longer looper run gives the close event time
        // to reach the app, which then moves to the rating screen.
        AppLauncher.stubControl("rooms/close?room_id=${session.roomId}")
        AppLauncher.runLooper(3000)
        assertEquals(R.id.ratingUserFragment, nav.currentDestination?.id)
    }
}
