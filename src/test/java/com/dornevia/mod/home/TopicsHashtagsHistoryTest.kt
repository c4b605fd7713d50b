/*
 * Drives the home tab in a Robolectric-run MainActivity and checks where its topic lists, hashtag
 * block and teaching history lead. Each UI test signs in and launches the activity. It finds views
 * by walking the hierarchy with views, clicks through clickText, and then reads the navigation
 * destination or the shown texts. Every click or tab change is followed by runLooper, so posted
 * work and navigation settle before the assertion. The last test calls HashtagPagingSource
 * directly with the RepositoryHashtag from the Koin context, and Koin is stopped after every test.
 */
package com.dornevia.mod.home

import com.dornevia.mod.account.AccountScreens
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.PagingSource
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.AppLauncher.Companion.launchMain
import com.dornevia.mod.AppLauncher.Companion.runLooper
import com.dornevia.mod.AppLauncher.Companion.signIn
import com.dornevia.mod.AppLauncher.Companion.visibleTexts
import com.dornevia.mod.AppTestRunner
import com.dornevia.mod.MainActivity
import com.dornevia.mod.domain.hashtag.RepositoryHashtag
import com.dornevia.mod.home.adapter.HashtagMainAdapter
import com.dornevia.mod.hashtag.paging.HashtagPagingSource
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config

/** Topic lists, topic preview, hashtags and teaching history, from the home tab. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class TopicsHashtagsHistoryTest {
    /**
     * Runs after every test so that each test's launch starts with no Koin context left over from
     * the one before.
     */
    @After
    fun tearDown() = stopKoin()

    private fun nav(a: MainActivity) = AccountScreens.nav(a)

    /**
     * A depth-first, pre-order walk: the view itself, then each child's subtree in child order,
     * while a view that is not a ViewGroup yields only itself. The sequence is lazy, so a
     * firstOrNull over it stops at the first match.
     */
    private fun views(v: View): Sequence<View> = sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())

    /** clicks the shown text ending in [text] (a topic row shows its language flag first), the nearest clickable view holding it */
    private fun clickText(root: View, text: String) {
        // Only shown views count, so rows of a hidden tab or page are skipped, and the first match
        // in walk order wins when two rows end with the same text.
        val tv = views(root).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString().endsWith(text) }
            ?: error("no \"$text\" in ${visibleTexts(root)}")
        // Climbs from the text view through its parents, itself included, to the first one with a
        // click listener; first throws if nothing up to the root has one.
        generateSequence(tv as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        runLooper(2000)
    }

    /**
     * The open dialog is taken as the last fragment in the nav host's child manager, and the cast
     * fails if the top destination is not a DialogFragment.
     */
    private fun openDialog(a: MainActivity) =
        (a.supportFragmentManager.fragments.first() as NavHostFragment).childFragmentManager.fragments.last() as androidx.fragment.app.DialogFragment

    /**
     * Reads the dialog window's decor view, because a dialog's views are not under the activity's
     * content.
     */
    private fun openDialogTexts(a: MainActivity) = visibleTexts(openDialog(a).requireDialog().window!!.decorView)

    /** the shown page's texts from the top of its list (one-to-one topics come first; when the groups load first, they are above the view) */
    private fun listTexts(pager: View): List<String> {
        // Scrolls every topic list on the pager back to position 0, so the texts read come from
        // the top whatever an earlier load or tab switch left.
        views(pager).filterIsInstance<RecyclerView>().filter { it.id == R.id.recyclerViewTopic }.forEach { it.scrollToPosition(0) }
        runLooper(500)
        return visibleTexts(pager)
    }

    @Test
    fun todayAndTomorrowListsThenTheTopicPreview() {
        signIn()
        val a = launchMain()
        val pager = a.findViewById<View>(R.id.viewPager)
        // listTexts runs twice here, once for the failure message and once for the check, and each
        // call scrolls and runs the looper again.
        assertTrue(listTexts(pager).toString(), listTexts(pager).any { it.endsWith("Travel plans") })
        // Tab 1 holds the other day's list, and the looper run lets the pager settle and that page
        // load.
        a.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        runLooper(2000)
        assertTrue(listTexts(pager).toString(), listTexts(pager).any { it.endsWith("Job interviews") })
        a.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.select()
        runLooper(1000)
        // The result is unused: the call only scrolls the first tab's list back to the top, so the
        // Travel plans row is on screen before clickText looks for it.
        listTexts(pager)
        clickText(pager, "Travel plans")
        assertEquals(R.id.outlineVocabDialog, nav(a).currentDestination?.id)
        val texts = openDialogTexts(a)
        assertTrue(texts.toString(), texts.containsAll(listOf("Info", "Outline", "Vocab")))
        val preview = openDialog(a).requireDialog().window!!.decorView
        // The preview's second tab is picked through the first TabLayout found inside the dialog's
        // window.
        views(preview).filterIsInstance<TabLayout>().first().getTabAt(1)!!.select()
        runLooper(1500)
        clickText(preview, "Criteria")
        assertEquals(R.id.dialogIetlsCriteria, nav(a).currentDestination?.id)
        assertTrue(openDialogTexts(a).toString(), "Fluency and coherence" in openDialogTexts(a))
    }

    @Test
    fun hashtagListThenDetailThenATopic() {
        signIn()
        val a = launchMain()
        // Home's list scrolled to its end: the hashtag block comes after the bookings
        fun scrolledHome() = a.findViewById<RecyclerView>(R.id.recyclerViewBooking).also { it.scrollToPosition(it.adapter!!.itemCount - 1); runLooper(500) }
        var home = scrolledHome()
        views(home).filterIsInstance<RecyclerView>().first { it.adapter is HashtagMainAdapter }.scrollToPosition(2) // the view-more cell follows the two hashtags
        runLooper(500)
        clickText(home, "View all")
        assertEquals(2, a.findViewById<RecyclerView>(R.id.recyclerview).childCount) // both hashtags' rows
        a.onBackPressedDispatcher.onBackPressed()
        runLooper(1000)
        // Looked up and scrolled again after going back rather than reusing the earlier reference,
        // so the click runs on the views shown now.
        home = scrolledHome()
        // Clicks "#travel" when some shown text is exactly that, otherwise any shown text ending
        // in "travel"; either way clickText climbs to the clickable row.
        clickText(home, "#travel".takeIf { t -> visibleTexts(home).contains(t) } ?: "travel")
        assertEquals(R.id.hashtagDetailFragment, nav(a).currentDestination?.id)
        clickText(a.window.decorView, "Travel plans")
        assertEquals(R.id.outlineVocabDialog, nav(a).currentDestination?.id)
    }

    @Test
    fun teachingHistoryThenThePreview() {
        signIn()
        val a = launchMain()
        // Setting selectedItemId runs the bottom bar's item-selected listener, as a tap would.
        a.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.bottom_user
        runLooper(1500)
        a.findViewById<View>(R.id.menu_teaching_history).performClick()
        runLooper(2000)
        assertEquals(R.id.topicHistoryFragment, nav(a).currentDestination?.id)
        clickText(a.window.decorView, "Travel plans")
        assertEquals(R.id.outlineVocabDialog, nav(a).currentDestination?.id)
    }

    @Test
    fun hashtagPagesFollowTheServersNextKey() = runBlocking {
        signIn()
        val source = HashtagPagingSource(GlobalContext.get().get<RepositoryHashtag>())
        // A Refresh with key "limit=1" and load size 1 must give a page of one hashtag; the cast
        // to Page makes an error result fail the test.
        val first = source.load(PagingSource.LoadParams.Refresh("limit=1", 1, false)) as PagingSource.LoadResult.Page
        assertEquals(1, first.data.size)
        // Appends with the key the first page returned: the second page holds the one remaining
        // code, "work", and its null nextKey ends the paging.
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 1, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("work"), second.data.map { it.code })
        assertEquals(null, second.nextKey)
    }
}
