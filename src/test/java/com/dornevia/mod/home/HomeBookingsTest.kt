/*
 * Drives the home tab after sign-in. It checks the online switch, accepting and cancelling an open
 * registration, a stale accept refused by the server, rejecting a booking that waits for
 * confirmation, and joining a booked topic's room. Server state is set up by calling use cases
 * from Koin directly or by stubControl with a path. The screen is read back through row, which
 * scrolls the booking list to find a row by title. Several tests call stubControl for a schedule
 * before signing in, so they do not depend on what an earlier test left behind.
 */
package com.dornevia.mod.home

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.AppLauncher.Companion.launchMain
import com.dornevia.mod.AppLauncher.Companion.runLooper
import com.dornevia.mod.AppLauncher.Companion.signIn
import com.dornevia.mod.AppLauncher.Companion.stubControl
import com.dornevia.mod.AppLauncher.Companion.visibleTexts
import com.dornevia.mod.AppTestRunner
import com.dornevia.mod.MainActivity
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.profile.UseCaseUpdateOnlineStatus
import com.dornevia.mod.domain.room.BookingRoomBody
import com.dornevia.mod.domain.room.UseCaseAcceptBookingRoom
import com.dornevia.mod.domain.room.UseCaseRejectBookingRoom
import com.dornevia.mod.model.OnlineStatus
import com.dornevia.mod.home.dialog.TopicRegisteredMenuDialog
import com.dornevia.mod.model.RoomInfo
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import java.time.Duration

/** Home tab: online switch, unassigned and registered bookings, joining a booked topic's room. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeBookingsTest {
    @After
    fun tearDown() = stopKoin()

    private fun koin() = GlobalContext.get()

    /**
     * Treats the activity's first fragment as the nav host and returns its first HomeFragment
     * child; throws if neither cast nor lookup matches.
     */
    private fun home(a: MainActivity): HomeFragment =
        (a.supportFragmentManager.fragments.first() as NavHostFragment).childFragmentManager.fragments.filterIsInstance<HomeFragment>().first()

    /** the booking row whose title is [title], in the unassigned (first) or registered block; scrolled into view */
    private fun row(a: MainActivity, title: String): View? {
        val list = a.findViewById<RecyclerView>(R.id.recyclerViewBooking)
        // Each position is scrolled to and the main looper idled 50 ms so its holder gets bound;
        // positions still without a holder are skipped.
        for (pos in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(pos)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val v = list.findViewHolderForAdapterPosition(pos)?.itemView ?: continue
            // A matching title is not enough. The row must also have a time view, which separates
            // a booking row from other items carrying the same title.
            if (v.findViewById<TextView>(R.id.title)?.text == title && v.findViewById<View>(R.id.time) != null) return v
        }
        return null
    }

    private fun clickPositive() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /** accept books an open registration; its row leaves the unassigned block for the registered one */
    private fun bookOpen(a: MainActivity, title: String) {
        // A missing row fails with every visible text on screen as the message.
        val r = row(a, title) ?: error(visibleTexts(a.window.decorView).toString())
        // The accept button must be shown before the click, which means the row is still an open
        // registration.
        assertTrue(r.findViewById<View>(R.id.btnAccept).isShown)
        r.findViewById<View>(R.id.btnAccept).performClick()
        runLooper(2000)
    }

    @Test
    fun onlineSwitchUpdatesAndFollowsTheSocket() {
        signIn()
        val a = launchMain()
        val sw = a.findViewById<SwitchCompat>(R.id.sw_online)
        // The switch's start value is not fixed, so the flip and the label are checked relative to
        // it.
        val before = sw.isChecked
        sw.performClick()
        runLooper(1500)
        assertEquals(!before, sw.isChecked)
        assertEquals(a.getString(if (before) R.string.busy else R.string.available), sw.text.toString())
        // another device changes it: mod_online_status_changed over the socket
        runBlocking { koin().get<UseCaseUpdateOnlineStatus>()(UseCaseUpdateOnlineStatus.Param(OnlineStatus(if (before) 1 else 0))).last() }
        // The use case sends the status matching before from outside the screen. The switch must
        // follow that change, which also leaves the account as the test found it.
        runLooper(2000)
        assertEquals(before, sw.isChecked)
    }

    @Test
    fun acceptAnOpenRegistrationThenCancelItWithThePenaltyWarning() {
        // Called before sign-in, so schedule 601 is in the state this test needs when home first
        // loads.
        stubControl("bookings/open?schedule_id=601")
        signIn()
        val a = launchMain()
        bookOpen(a, "Weekend hobbies")
        assertEquals(a.getString(R.string.success), ShadowToast.getTextOfLatestToast())
        val booked = row(a, "Weekend hobbies")!!
        assertFalse(booked.findViewById<View>(R.id.btnAccept).isShown)
        booked.findViewById<View>(R.id.btn_menu_option).performClick()
        runLooper(1000)
        // The menu dialog is taken as the newest child fragment of the nav host, so it must be the
        // last fragment added.
        val dialog = (a.supportFragmentManager.fragments.first() as NavHostFragment).childFragmentManager.fragments.last() as TopicRegisteredMenuDialog
        dialog.requireView().findViewById<View>(R.id.menu_cancel_topic).performClick()
        runLooper(1000)
        val warning = ShadowDialog.getLatestDialog() as AlertDialog
        // The cancel warning must contain the penaltyWarning text before it is confirmed.
        assertTrue(visibleTexts(warning.window!!.decorView).contains(a.getString(R.string.penaltyWarning)))
        clickPositive()
        runLooper(2000)
        assertEquals(a.getString(R.string.success), ShadowToast.getTextOfLatestToast())
        // After the cancel the accept button shows again on the same row.
        assertTrue(row(a, "Weekend hobbies")!!.findViewById<View>(R.id.btnAccept).isShown)
    }

    @Test
    fun uiBlockChangedReloadsTheBookingsAndAStaleAcceptShowsTheServersError() {
        signIn()
        // Booked through the use case before launch, so home's first load shows this booking
        // without an accept button.
        runBlocking { koin().get<UseCaseAcceptBookingRoom>()(BookingRoomBody("501")).last() }
        val a = launchMain()
        assertFalse(row(a, "Job interviews")!!.findViewById<View>(R.id.btnAccept).isShown)
        stubControl("bookings/open?schedule_id=501") // MQTT ui_block_changed
        // The wait lets the list reload; the accept button coming back shows the reload happened.
        runLooper(2500)
        assertTrue(row(a, "Job interviews")!!.findViewById<View>(R.id.btnAccept).isShown)
        // taken elsewhere without a push: the list is stale, the server refuses
        runBlocking { koin().get<UseCaseRejectBookingRoom>()(BookingRoomBody("501")).last() }
        bookOpen(a, "Job interviews")
        // The toast carries the server's error text as sent, since the rejected booking left the
        // shown list out of date.
        assertEquals("Registration not found(1010)", ShadowToast.getTextOfLatestToast())
        // Reopening the schedule and waiting lets the second accept succeed.
        stubControl("bookings/open?schedule_id=501")
        runLooper(2000)
        bookOpen(a, "Job interviews")
        assertEquals(a.getString(R.string.success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aBookingWaitingForConfirmationIsRejectedFromTheHomeList() {
        signIn()
        stubControl("bookings/open?schedule_id=501")
        repeat(2) { runBlocking { koin().get<UseCaseAcceptBookingRoom>()(BookingRoomBody("501")).last() } } // booked, then confirmed
        stubControl("schedule/call?schedule_id=501&kind=confirm") // the server asks for the confirmation again
        val a = launchMain()
        val waiting = row(a, "Job interviews")!!
        // The confirmation call set up before launch gives the row this status on home's first
        // load.
        assertEquals("Waiting Confirm", waiting.findViewById<TextView>(R.id.tvStatus).text.toString())
        waiting.findViewById<View>(R.id.btnReject).performClick()
        runLooper(2000)
        assertEquals(a.getString(R.string.success), ShadowToast.getTextOfLatestToast())
        // After the reject the same row stays in the list, with its status text changed.
        assertEquals("Looking for a teacher", row(a, "Job interviews")!!.findViewById<TextView>(R.id.tvStatus).text.toString())
    }

    @Test
    fun joinTheCallingRoomOfABookedTopic() {
        signIn()
        stubControl("bookings/open?schedule_id=501")
        runBlocking { koin().get<UseCaseAcceptBookingRoom>()(BookingRoomBody("501")).last() }
        // stubControl returns JSON here; the room id under data is kept so the room can be closed
        // at the end.
        val room = com.google.gson.JsonParser.parseString(stubControl("rooms/start?provider=agora&topic_id=3"))
            .asJsonObject.getAsJsonObject("data").get("room_id").asString
        val a = launchMain()
        repeat(2) { // Home's view is made again on each return from the hashtag list
            com.dornevia.mod.account.AccountScreens.nav(a).navigate(R.id.action_home_to_hashtagList)
            runLooper(1500)
            a.onBackPressedDispatcher.onBackPressed()
            runLooper(1500)
        }
        val join = row(a, "Job interviews")!!.findViewById<View>(R.id.btnJoin)
        assertTrue(join.isShown)
        join.performClick()
        runLooper(2000)
        // Drains every intent started since launch and keeps those with the app's MAIN action.
        // Exactly one must carry a RoomInfo under roomCalling.
        val main = generateSequence { shadowOf(a).nextStartedActivity }.filter { it.action == "com.dornevia.mod.action.MAIN" }.toList()
        assertEquals(1, main.size)
        assertTrue(main[0].getSerializableExtra("roomCalling") is RoomInfo)
        stubControl("rooms/close?room_id=$room") // the next test starts with no room
    }
}
