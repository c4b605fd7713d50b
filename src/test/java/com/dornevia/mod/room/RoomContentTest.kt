/*
 * Robolectric tests that enter a room through RoomSession and then check the room screen by
 * driving its views and reading back what the stub server holds. Every test calls openRoom first,
 * because session.activity and roomId are only set by enter. The getters below read the session
 * when used, so they see that state. Server-side effects are checked by fetching the stub's copy
 * of the room. Incoming events are injected with AppLauncher.stubControl and then flushed with
 * runLooper or with idleFor on the main looper. tearDown ends the session's handlers, drops the
 * outline fragment's bus key and stops Koin, so the next test's launch starts a fresh graph.
 */
package com.dornevia.mod.room

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dornevia.mod.AppLauncher
import com.dornevia.mod.AppTestRunner
import com.dornevia.mod.vocabOutline.OutlineIeltsFragment
import com.dornevia.mod.vocabOutline.OutlineRoomFragment
import com.dornevia.mod.vocabOutline.VocabFragment
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The room screen's content pager, emotions, listener count and timer, in a room the stub opened and the app accepted. */
@RunWith(AppTestRunner::class)
class RoomContentTest {
    /**
     * The outline fragment registers under its own bus key, which endHandlers doesn't cover, so
     * that key is unregistered here. stopKoin comes last so the next launch can start Koin again.
     */
    @After
    fun tearDown() {
        session.endHandlers()
        com.dornevia.mod.core.bus.EventBus.unregister("OutlineRoomFragment")
        stopKoin()
    }

    /**
     * JUnit builds a new instance of the class for each test, so each test gets its own session
     * and no room state carries over.
     */
    private val session = RoomSession()
    private val activity get() = session.activity
    private val roomId get() = session.roomId
    private val nav get() = session.nav
    /**
     * This is whatever fragment is last in the nav host when it is read. While a dialog
     * destination is open, it is that dialog rather than the room screen.
     */
    private val room: Fragment get() = session.top

    /**
     * Each click is followed by a looper run, so the click's posted work and any stub round trip
     * finish before the test reads state.
     */
    private fun click(view: View) {
        view.performClick()
        AppLauncher.runLooper(1500)
    }

    private fun openRoom(topic: String = "1") = session.enter(topic = topic)

    /**
     * Fetches the stored room through a stubControl query and returns its data object. This is how
     * a test sees what the app actually sent to the server.
     */
    private fun stubRoom() = JsonParser.parseString(AppLauncher.stubControl("rooms/get?room_id=$roomId")).asJsonObject.getAsJsonObject("data")
    /**
     * Renders current_guide as "type:id". For example, selection_type "outline" with selection_id
     * "1" gives "outline:1". A missing or JSON-null id gives "type:null". A guide that isn't a
     * JSON object gives null.
     */
    private fun guide() = stubRoom().get("current_guide").takeIf { it.isJsonObject }?.asJsonObject?.let { it.get("selection_type").asString + ":" + it.get("selection_id")?.takeIf { v -> !v.isJsonNull }?.asString }

    /** The topic's outline and vocab pages; a guide goes to the server only while "follow" is on. */
    @Test
    fun contentPagerSelectsGuidesWhileFollowing() {
        // Topic 1 is expected to give two pager pages, outline and vocab.
        openRoom()
        val view = room.requireView()
        val pager = view.findViewById<ViewPager2>(R.id.viewPagerContent)
        assertEquals(2, pager.adapter?.itemCount)
        val outline = room.childFragmentManager.fragments.filterIsInstance<OutlineRoomFragment>().single().requireView()
        assertTrue(AppLauncher.visibleTexts(outline).contains("Where would you like to go?"))
        val numbers = outline.findViewById<RecyclerView>(R.id.recyclerViewNumber)
        // Picking an outline number while follow is off must leave the server's guide unset, so
        // guide() still returns null.
        click(numbers.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(null, guide())
        // Turning follow on sends the number already picked, so the guide becomes outline:1
        // without another tap.
        click(outline.findViewById(R.id.sw_follow))
        assertEquals("outline:1", guide())
        // With follow still on, switching to vocab moves the pager to page 1 and sends a
        // vocabulary guide that has no selection id.
        click(view.findViewById(R.id.button_vocab))
        assertEquals(1, pager.currentItem)
        assertTrue(AppLauncher.visibleTexts(room.childFragmentManager.fragments.filterIsInstance<VocabFragment>().single().requireView()).any { it.startsWith("itinerary") })
        assertEquals("vocabulary:null", guide())
    }

    /** An IELTS topic's outline page, by parts, and the lesson timer it brings: play counts up, pause stops it. */
    @Test
    fun ieltsTopicShowsItsPartsAndLessonTimer() {
        // This topic is expected to give a single IELTS outline page instead of the outline and
        // vocab pair.
        openRoom(topic = "5")
        val view = room.requireView()
        assertEquals(1, view.findViewById<ViewPager2>(R.id.viewPagerContent).adapter?.itemCount)
        val texts = AppLauncher.visibleTexts(room.childFragmentManager.fragments.filterIsInstance<OutlineIeltsFragment>().single().requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Part 1", "Part 2", "Describe your home town")))
        val time = view.findViewById<TextView>(R.id.time)
        click(view.findViewById(R.id.button_play_pause))
        // Either 00:02 or 00:03 is accepted after four idle seconds, so the check doesn't hang on
        // exactly when the first tick fires after the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        val counted = time.text.toString()
        assertTrue(counted, counted in listOf("00:02", "00:03"))
        assertEquals("Pause", view.findViewById<TextView>(R.id.status).text.toString())
        // A second tap pauses. Two more idle seconds must then leave the shown time unchanged, and
        // the status reads Start again.
        click(view.findViewById(R.id.button_play_pause))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(counted, time.text.toString())
        assertEquals("Start", view.findViewById<TextView>(R.id.status).text.toString())
    }

    /** The grid popup sends an emotion; emotions coming over MQTT (the moderator's own echo, a student's) pop up on the sender's tile. */
    @Test
    fun emotionsAreSentAndShown() {
        openRoom()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Opens the emotion grid as a popup window. Picking row 1 sends that emotion and shows the
        // moderator's own animation in a further popup.
        click(room.requireView().findViewById(R.id.button_emotion))
        val grid = app.latestPopupWindow
        click(grid.contentView.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(1)!!.itemView)
        val mine = app.latestPopupWindow
        assertNotEquals(grid, mine)
        assertTrue(mine.isShowing && mine.contentView.findViewById<View>(R.id.animation_view) != null)
        // The stub injects an emotion from user 201. The app must show it in a new popup, distinct
        // from the moderator's.
        AppLauncher.stubControl("rooms/emotion?room_id=$roomId&user_id=201&emotion_id=1")
        AppLauncher.runLooper(1500)
        val student = app.latestPopupWindow
        assertNotEquals(mine, student)
        assertTrue(student.isShowing)
        // with the support chat open over the room, emotions don't pop up
        click(room.requireView().findViewById(R.id.buttonHelp))
        // The help button moves navigation to the support dialog, which is the state the next
        // injected emotion arrives in.
        assertEquals(R.id.supportFragmentDialog, nav.currentDestination?.id)
        AppLauncher.stubControl("rooms/emotion?room_id=$roomId&user_id=202&emotion_id=2")
        AppLauncher.runLooper(1500)
        // No new popup was created, so the latest popup is still the student's.
        assertEquals(student, app.latestPopupWindow)
    }

    /** The listener count follows the server's listener_changed; the room timer runs. */
    @Test
    fun listenerCountAndTimerFollowTheRoom() {
        openRoom()
        val view = room.requireView()
        val listeners = view.findViewById<TextView>(R.id.layout_user_listener)
        val timer = view.findViewById<TextView>(R.id.text_room_timer)
        val before = timer.text.toString()
        // The stub reports three listeners. Idling three seconds and then running the looper lets
        // both the count update and several timer ticks be processed.
        AppLauncher.stubControl("rooms/listeners?room_id=$roomId&count=3")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        AppLauncher.runLooper(1500)
        assertEquals("3", listeners.text.toString())
        assertTrue(listeners.isShown)
        // the room's 25 minutes count down each second
        val running = timer.text.toString()
        // The before value is carried only in the failure message, to show where the timer
        // started.
        assertTrue("$before -> $running", running.startsWith("24:"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNotEquals(running, timer.text.toString())
        // A count of zero hides the listener view entirely (GONE) rather than showing "0".
        AppLauncher.stubControl("rooms/listeners?room_id=$roomId&count=0")
        AppLauncher.runLooper(1500)
        assertEquals(View.GONE, listeners.visibility)
    }
}
