/*
 * Robolectric tests for the moderator's per-student menu and for choosing a demo room's level,
 * entered through RoomSession. room is fixed to the room screen right after entering, while top
 * follows whatever dialog is open. That lets member rows be read from the room even while a
 * student's menu is showing. Confirm dialogs are answered through ShadowDialog's latest dialog.
 * One test also connects its own MQTT client to redeliver a kick. tearDown unregisters the bus key
 * that test uses, along with the session's handlers.
 */
package com.dornevia.mod.room

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.AppLauncher
import com.dornevia.mod.AppTestRunner
import com.dornevia.mod.R
import com.dornevia.mod.core.bus.EventBus
import com.dornevia.mod.core.bus.UI
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.RoomEvent
import com.google.android.material.switchmaterial.SwitchMaterial
import org.eclipse.paho.client.mqttv3.MqttClient
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowDialog

/** A student's menu in the room (kick, camera, talking) and a demo room's level chosen, in a room the stub opened. */
@RunWith(AppTestRunner::class)
class StudentAndDemoTest {
    private val session = RoomSession()

    /** The activity of a finished test is never stopped, so its bus handlers are ended here. */
    @After
    fun tearDown() {
        session.endHandlers()
        EventBus.unregister("StudentAndDemoTest")
        stopKoin()
    }

    private val activity get() = session.activity
    /**
     * Set once in enter, so it keeps pointing at the room screen after dialogs open over it.
     */
    private lateinit var room: Fragment
    private val nav get() = session.nav
    private val top get() = session.top

    private fun click(id: Int) = session.click(id)

    /** In the room of the given topic, the camera preview declined. */
    private fun enter(topic: String = "1") {
        session.enter(topic = topic)
        room = top
    }

    private val members get() = room.requireView().findViewById<RecyclerView>(R.id.recyclerView)
    /**
     * The visible texts of the member list, used to check whether a student's name is still
     * listed.
     */
    private fun listed() = AppLauncher.visibleTexts(members)

    /** The menu of the student in the given row (row 0 is the moderator): DialogStudentSetting. Returns the student's name. */
    private fun studentSetting(row: Int = 1): String {
        // The row must be laid out, or findViewHolderForAdapterPosition returns null and !! fails.
        members.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.im_menu_more).performClick()
        AppLauncher.runLooper(1500)
        assertEquals(R.id.dialogStudentSetting, nav.currentDestination?.id)
        // The name is read from the open menu, the top fragment, not from the list row.
        return top.requireView().findViewById<TextView>(R.id.tv_name).text.toString()
    }

    /**
     * Looks the switch up in the top fragment, which is the open student menu.
     */
    private fun switch(id: Int) = top.requireView().findViewById<SwitchMaterial>(id)

    /** Answers the confirm dialog the room screen shows. */
    private fun answer(button: Int) {
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(button).performClick()
        // The longer run lets the confirmed request and the server's event about it arrive before
        // checks.
        AppLauncher.runLooper(3000)
    }

    @Test
    fun kickedStudentLeavesTheRoomScreen() {
        enter()
        val name = studentSetting()
        assertTrue(name in listed())
        click(R.id.tv_kick)
        // Confirming the kick closes the menu back to the room, and the student's name must drop
        // out of the list.
        answer(DialogInterface.BUTTON_POSITIVE)
        assertEquals(R.id.roomFragment, nav.currentDestination?.id)
        assertFalse(name in listed())
    }

    /**
     * The broker delivers the kick event a second time (QoS 1 may): the student is no longer listed and the version
     * and list are those already held, so nothing changes and the kick isn't announced again.
     */
    @Test
    fun redeliveredKickChangesNothing() {
        enter()
        // A separate MQTT client, logged in with the app's stored refresh token as its password,
        // lets the test see and republish the server's kick event.
        val broker = MqttClient(System.getProperty("mod.mqtt.url"), "test-${System.nanoTime()}", MemoryPersistence())
        broker.connect(MqttConnectOptions().apply { userName = "test"; password = GlobalContext.get().get<LocalStorage>().getAuthRefreshToken()!!.toCharArray() })
        val kicked = java.util.concurrent.LinkedBlockingQueue<Pair<String, MqttMessage>>()
        // Subscribes at QoS 1 to member_kicked for every room and queues each message together
        // with its topic.
        broker.subscribe("room/+/member_kicked", 1) { topic, message -> kicked.add(topic to message) }
        val announced = mutableListOf<String>()
        // Records the name in each MemberKicked event the app posts on the UI bus, so a second
        // announcement would show up as a duplicate.
        EventBus.register("StudentAndDemoTest", UI, RoomEvent::class.java) { if (it is RoomEvent.MemberKicked) announced += it.data.name }
        val name = studentSetting()
        click(R.id.tv_kick)
        answer(DialogInterface.BUTTON_POSITIVE)
        // Waits up to five seconds for the kick to arrive; !! fails the test if it doesn't.
        val (topic, event) = kicked.poll(5, java.util.concurrent.TimeUnit.SECONDS)!!
        assertEquals(listOf(name), announced)
        // The service state before the redelivery, so the test can show it is left equal.
        val state = activity.mService!!.roomStateFlow.value
        // Republishes the same payload on the same topic, the way a broker redelivery would look
        // to the app.
        broker.publish(topic, event.payload, 1, false)
        AppLauncher.runLooper(2000)
        broker.disconnect()
        assertEquals(listOf(name), announced)
        assertEquals(state, activity.mService!!.roomStateFlow.value)
        assertFalse(name in listed())
    }

    /** Kick and talking restriction wait for their confirm: cancelled, the student stays, unrestricted. */
    @Test
    fun cancelledConfirmsChangeNothing() {
        enter()
        val name = studentSetting()
        click(R.id.tv_kick)
        // The negative answer must keep the student listed.
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(name in listed())
        studentSetting()
        // Checking the switch asks for confirmation. Cancelling must leave it unchecked when the
        // menu is opened again.
        switch(R.id.sw_restricted_talking).isChecked = true
        AppLauncher.runLooper(1500)
        answer(DialogInterface.BUTTON_NEGATIVE)
        studentSetting()
        assertFalse(switch(R.id.sw_restricted_talking).isChecked)
    }

    /** Camera off (no confirm) and restricted talking (confirmed) come back on the student, one change after the other. */
    @Test
    fun cameraOffAndRestrictedTalkingShowOnTheStudent() {
        enter()
        studentSetting()
        // Camera off needs no confirm, so a looper run alone must be enough for the change to come
        // back on the student.
        switch(R.id.sw_turn_off_camera).isChecked = true
        AppLauncher.runLooper(3000)
        studentSetting()
        assertTrue(switch(R.id.sw_turn_off_camera).isChecked)
        // The second change, restricted talking, is confirmed. Both switches must be on
        // afterwards, so it doesn't undo the camera change.
        switch(R.id.sw_restricted_talking).isChecked = true
        AppLauncher.runLooper(1500)
        answer(DialogInterface.BUTTON_POSITIVE)
        studentSetting()
        assertTrue(switch(R.id.sw_restricted_talking).isChecked)
        assertTrue(switch(R.id.sw_turn_off_camera).isChecked)
    }

    @Test
    fun demoRoomTakesTheChosenTopic() {
        // This topic is expected to give a demo room with a level chooser.
        enter(topic = "900")
        click(R.id.btnChooseLevel)
        assertEquals(R.id.chooseLevelDemoClassBottomSheet, nav.currentDestination?.id)
        val levels = top.requireView().findViewById<RecyclerView>(R.id.rcvLevel)
        (0 until levels.childCount).map { levels.getChildAt(it) }.first { "Job interviews" in AppLauncher.visibleTexts(it) }.performClick()
        AppLauncher.runLooper(500)
        click(R.id.btnConfirm)
        AppLauncher.runLooper(2500)
        assertEquals(R.id.roomFragment, nav.currentDestination?.id)
        // room still refers to the room screen. It must now show the chosen topic and a text
        // containing the level.
        val texts = AppLauncher.visibleTexts(room.requireView())
        assertTrue(texts.toString(), "Job interviews" in texts)
        assertTrue(texts.toString(), texts.any { "Intermediate" in it })
    }
}
