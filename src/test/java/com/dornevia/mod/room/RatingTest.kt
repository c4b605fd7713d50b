/*
 * Runs the end-of-room rating flow through RoomSession and reads back what the backend received.
 * Each test enters a room and uses AppLauncher.stubControl to have the server close it or change
 * its settings. It then works the RatingUserFragment on top: stars on a periodical row, comment
 * suggestions in the quick assessment containers, and the rate button, answering each AlertDialog
 * through its buttons. Afterwards received lists the request bodies the backend recorded, and the
 * assertions check their JSON.
 */
package com.dornevia.mod.room

import android.view.KeyEvent
import android.widget.EditText
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.AppLauncher
import com.dornevia.mod.AppTestRunner
import com.dornevia.mod.R
import com.dornevia.mod.level.CommentSuggestionFragment
import com.dornevia.mod.level.RatingUserFragment
import com.dornevia.mod.level.RatingUserPageFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowDialog

/** Rating the students when the room ends (level/RatingUserFragment and its pages). */
@RunWith(AppTestRunner::class)
class RatingTest {
    /**
     * One RoomSession per test instance; JUnit makes a new instance for every test method, so no
     * room object carries over.
     */
    private val room = RoomSession()

    @After
    fun tearDown() {
        room.endHandlers()
        stopKoin()
    }

    /**
     * These are getters, so they are read anew each time: rating casts whatever is on top and
     * fails if the rating screen is not shown, and page takes the first student page in its child
     * manager.
     */
    private val rating get() = room.top as RatingUserFragment
    private val page get() = rating.childFragmentManager.fragments.filterIsInstance<RatingUserPageFragment>().first()

    /** A room with one student (Sam, level 2) that the server ends: the rating opens on Sam's page. */
    private fun roomEnds() {
        room.enter(students = 1)
        // Asks the backend to close the room, and the looper run lets the close reach the app and
        // open the rating.
        AppLauncher.stubControl("rooms/close?room_id=${room.roomId}")
        AppLauncher.runLooper(3000)
        assertEquals(R.id.ratingUserFragment, room.nav.currentDestination?.id)
        // the students' pages alone: no level confirm or review section beside them
        assertEquals(listOf(true, false, false), listOf(R.id.viewPager2, R.id.containerConfirmLevel, R.id.containerReviewUser).map { rating.requireView().findViewById<android.view.View>(it).isShown })
    }

    /** Lights the given number of stars on a periodical row, as the arrow key on the bar does. */
    private fun stars(row: Int, count: Int) {
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerViewPeriodical)
        val bar = list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<RatingBar>(R.id.ratingBar)
        // Each right-arrow down and up pair raises the bar one step; in the first test, two
        // presses give an average of 2.0.
        repeat(count) {
            bar.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
            bar.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT))
        }
        AppLauncher.runLooper(500)
    }

    /**
     * Looks up the page's suggestion fragment in a quick assessment container, such as
     * R.id.good_at or R.id.need_improve.
     */
    private fun quick(container: Int) = page.childFragmentManager.findFragmentById(container) as CommentSuggestionFragment

    private fun tapSuggestion(container: Int, position: Int) {
        val list = quick(container).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        AppLauncher.runLooper(500)
    }

    /**
     * Robolectric's most recently shown dialog; reading it again after each action picks up any
     * newer alert.
     */
    private val alert get() = ShadowDialog.getLatestDialog() as AlertDialog
    private val alertText get() = alert.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()

    private fun answer(button: Int) {
        alert.getButton(button).performClick()
        AppLauncher.runLooper(2000)
    }

    /**
     * The reminder always comes first and OK confirms it; a not-complete message, when there is
     * one, appears only after this OK, as pageRulesAndLeavingWithNothingRated relies on.
     */
    private fun rate() {
        page.requireView().findViewById<android.view.View>(R.id.button_rate).performClick()
        AppLauncher.runLooper(500)
        assertEquals(rating.getString(R.string.title_alert_reminder_rate), alertText)
        answer(AlertDialog.BUTTON_POSITIVE)
    }

    /** What the backend got for this room: rating/users bodies ("rating"), or submit-criteria bodies ("ratings"). The stub lives as long as the JVM. */
    private fun received(list: String = "rating"): List<JsonObject> =
        JsonParser.parseString(AppLauncher.stubControl("ratings/received")).asJsonObject.getAsJsonArray("data")
            .map { it.asJsonObject }.filter { it.has(list) && (list == "ratings" || it.get("room_id")?.asString == room.roomId) }

    @Test
    fun ratingAStudentReachesTheBackend() {
        roomEnds()
        assertTrue(AppLauncher.visibleTexts(page.requireView()).toString(), "Speaking" in AppLauncher.visibleTexts(page.requireView()))
        stars(0, 2)
        // The average covers the one rated row, so two stars give 2.0.
        assertEquals("2.0", page.requireView().findViewById<android.widget.TextView>(R.id.text_average_score_number).text.toString())
        // the row's edit opens the score's comment suggestions; the one picked shows on the row
        val speakingRow = page.requireView().findViewById<RecyclerView>(R.id.recyclerViewPeriodical).findViewHolderForAdapterPosition(0)!!.itemView
        // The row's edit button opens the comment suggestion dialog for the score just set.
        speakingRow.findViewById<android.view.View>(R.id.btn_edit).performClick()
        AppLauncher.runLooper(1000)
        assertEquals(R.id.commentSuggestionDialog, room.nav.currentDestination?.id)
        // The suggestions live in a child fragment of the dialog now on top, not in the rating
        // page.
        val suggestions = room.top.childFragmentManager.findFragmentById(R.id.commentSuggestFragment)!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        suggestions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppLauncher.runLooper(500)
        // The dialog's rate button closes it and returns to the rating screen.
        room.click(R.id.button_rate)
        assertEquals(R.id.ratingUserFragment, room.nav.currentDestination?.id)
        assertEquals("Good", speakingRow.findViewById<android.widget.TextView>(R.id.text_summary).text.toString())
        // A good-at suggestion is tapped and need-improve gets free text, so both quick assessment
        // sides are filled before rating.
        tapSuggestion(R.id.good_at, 0)
        quick(R.id.need_improve).requireView().findViewById<EditText>(R.id.edt_comment).setText("Longer answers, please")
        rate()

        // There must be exactly one rating/users body for this room.
        val body = received().single()
        assertEquals(room.roomId, body.get("room_id").asString)
        val sam = body.getAsJsonArray("rating").single().asJsonObject
        assertEquals(201, sam.get("user_id").asInt)
        assertEquals(3, sam.get("level").asInt)   // sub level up: the next level
        val speaking = sam.getAsJsonArray("periodical_assessment").single().asJsonObject
        assertEquals("speaking", speaking.get("group").asString)
        assertEquals(2, speaking.get("score").asInt)
        // The row showed "Good", but its comment goes out as the string "2".
        assertEquals(listOf("2"), speaking.getAsJsonArray("comments").map { it.asString })
        val quick = sam.getAsJsonObject("quick_assessment")
        // The tapped good-at suggestion goes out as "g1", and the free text goes out as
        // other_comment under need_to_improve.
        assertEquals(listOf("g1"), quick.getAsJsonObject("good_at").getAsJsonArray("comments").map { it.asString })
        assertEquals("Longer answers, please", quick.getAsJsonObject("need_to_improve").get("other_comment").asString)
        // rated, the ended room goes home
        assertEquals(R.id.homeFragment, room.nav.currentDestination?.id)
    }

    @Test
    fun pageRulesAndLeavingWithNothingRated() {
        roomEnds()
        val incomplete = rating.getString(R.string.not_complete_form)
        // no stars yet: the form is not complete, nothing is sent
        rate()
        // The reminder's OK led to the not-complete message, which is now the latest dialog.
        assertEquals(incomplete, alertText)
        answer(AlertDialog.BUTTON_POSITIVE)
        // stars, but a sub level up needs both quick assessment sides
        stars(0, 3)
        tapSuggestion(R.id.good_at, 1)
        rate()
        assertEquals(incomplete, alertText)
        answer(AlertDialog.BUTTON_POSITIVE)
        // No rating body exists for this room after both refused attempts.
        assertEquals(0, received().size)
        assertEquals(R.id.ratingUserFragment, room.nav.currentDestination?.id)

        // leaving the ended room's rating with nothing rated asks first; Cancel stays
        rating.requireActivity().onBackPressedDispatcher.onBackPressed()
        AppLauncher.runLooper(500)
        // Going back from an unrated ended room asks whether to skip, and NEGATIVE is Cancel.
        assertEquals("Do you want to skip?", alertText)
        answer(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(R.id.ratingUserFragment, room.nav.currentDestination?.id)
        // OK leaves: nothing is sent and the ended room goes home
        rating.requireActivity().onBackPressedDispatcher.onBackPressed()
        AppLauncher.runLooper(500)
        // POSITIVE is OK; the extra looper run lets the navigation home finish.
        answer(AlertDialog.BUTTON_POSITIVE)
        AppLauncher.runLooper(2000)
        assertEquals(0, received().size)
        assertEquals(R.id.homeFragment, room.nav.currentDestination?.id)
    }

    /** During the room: the first student's menu, Rate: the rating opens on that student's tab. */
    @Test
    fun rateFromAStudentsMenuOpensThatStudent() {
        room.enter()
        val members = room.top.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        members.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<android.view.View>(R.id.im_menu_more).performClick() // the second student: not the first tab
        AppLauncher.runLooper(1500)
        assertEquals(R.id.dialogStudentSetting, room.nav.currentDestination?.id)
        // The student's name is read from the settings dialog, so the selected rating tab can be
        // matched against it.
        val name = room.top.requireView().findViewById<android.widget.TextView>(R.id.tv_name).text.toString()
        room.click(R.id.tv_rate)
        assertEquals(R.id.ratingUserFragment, room.nav.currentDestination?.id)
        val tabs = view(R.id.tabLayout) as com.google.android.material.tabs.TabLayout
        // The selected tab's custom view must show only that name, which shows the rating opened
        // on the student whose menu was used.
        assertEquals(listOf(name), AppLauncher.visibleTexts(tabs.getTabAt(tabs.selectedTabPosition)!!.customView!!))
    }

    private fun view(id: Int) = rating.requireView().findViewById<android.view.View>(id)

    private fun tap(id: Int) {
        view(id).performClick()
        AppLauncher.runLooper(1000)
    }

    /** The criteria page's score list of its first section. */
    private fun scores(): RecyclerView {
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child, and page 0 of
        // it is the criteria page.
        val pages = (view(R.id.viewPagerOptional) as androidx.viewpager2.widget.ViewPager2).getChildAt(0) as RecyclerView
        val sections = pages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.rcvReviewList)
        return sections.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.rcvReviewItem)
    }

    @Test
    fun ratingTestLevelReviewsTheCriteriaThroughToTheFinish() {
        // The backend config is changed before the room is entered, so the room already has it
        // when it starts.
        AppLauncher.stubControl("config?key=USER_IN_ROOM_MIN_TIME_FOR_MODERATOR_TO_RATE&value=0")
        room.enter(students = 1)
        // a rating test level: the ended room opens the criteria review
        AppLauncher.stubControl("rooms/rate-type?room_id=${room.roomId}&type=3")
        AppLauncher.stubControl("rooms/close?room_id=${room.roomId}")
        AppLauncher.runLooper(3000)
        assertEquals(R.id.ratingUserFragment, room.nav.currentDestination?.id)

        // kid or adult must be chosen before the review goes on
        tap(R.id.button_next_answer)
        // Next without a kid or adult choice shows this alert; OK dismisses it and the screen
        // stays.
        assertEquals("Oops! Kindly let us know if your student is a kid or an adult to move to the next step.", alertText)
        answer(AlertDialog.BUTTON_POSITIVE)
        // Adult is chosen and Next moves on to the criteria; the choice is later sent as
        // object_type 2.
        tap(R.id.containerAdult)
        tap(R.id.button_next_answer)
        // the one criterion (Fluency) has one section (Speed): Next waits for its score
        assertEquals(false, view(R.id.button_next).isEnabled)
        // The first section's score list shows two scores, Low then High.
        assertEquals(listOf("Low", "High"), (0 until 2).map {
            scores().findViewHolderForAdapterPosition(it)!!.itemView.findViewById<android.widget.TextView>(R.id.tvDes).text.toString()
        })
        // Tapping High, at position 1, enables Next, and it is sent as score_id 2.
        scores().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.container_child).performClick()
        AppLauncher.runLooper(1000)
        assertEquals(true, view(R.id.button_next).isEnabled)
        tap(R.id.button_next)
        assertEquals(rating.getString(R.string.title_alert_reminder_rate), alertText)
        answer(AlertDialog.BUTTON_POSITIVE)

        // Bodies with "ratings" are not filtered by room, and the backend keeps them for the whole
        // JVM, so the newest one is taken.
        val body = received("ratings").last()
        val sam = body.getAsJsonArray("ratings").single().asJsonObject
        assertEquals(201, sam.get("user_id").asInt)
        assertEquals(2, sam.get("object_type").asInt)   // adult
        assertEquals(1, sam.get("is_unqualified").asInt) // 1: passes
        val fluency = sam.getAsJsonArray("detail").single().asJsonObject
        assertEquals(1, fluency.get("criteria_id").asInt)
        assertEquals(2, fluency.getAsJsonArray("sections").single().asJsonObject.get("score_id").asInt)
        // the finish shows the score the backend computed; Confirm ends the ended room's review at home
        assertEquals("3.0", (view(R.id.tvScope) as android.widget.TextView).text.toString())
        assertTrue((view(R.id.buttonConfirm)).isShown)
        tap(R.id.buttonConfirm)
        // This looper run comes on top of tap's own, so the navigation home can finish.
        AppLauncher.runLooper(1000)
        assertEquals(R.id.homeFragment, room.nav.currentDestination?.id)
    }
}
