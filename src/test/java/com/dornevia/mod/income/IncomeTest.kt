/*
 * Checks the income tab end to end, and separately the week list that IncomeViewModel builds. The
 * UI test opens the income tab from the bottom bar and binds IncomeFragmentBinding to whatever
 * AccountScreens.current returns. It then walks to the payment history, into a payslip and back
 * twice, reading the destination after each step. The second test reads the view model's weeks
 * from Koin without launching anything and checks their boundaries with a GMT+7 Calendar.
 */
package com.dornevia.mod.income

import com.dornevia.mod.account.AccountScreens
import android.view.View
import com.dornevia.mod.AppLauncher.Companion.launchMain
import com.dornevia.mod.AppLauncher.Companion.runLooper
import com.dornevia.mod.AppLauncher.Companion.signIn
import com.dornevia.mod.AppLauncher.Companion.visibleTexts
import com.dornevia.mod.AppTestRunner
import com.dornevia.mod.MainActivity
import com.dornevia.mod.R
import com.dornevia.mod.income.databinding.IncomeFragmentBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import java.util.Calendar
import java.util.TimeZone

@RunWith(AppTestRunner::class)
class IncomeTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Read anew on every call, since each navigation puts a different fragment on screen.
     */
    private fun screen(activity: MainActivity) = AccountScreens.current(activity).requireView()

    @Test
    fun incomeTabShowsWeekStatsUnpaidAndOpensAPayslip() {
        signIn()
        val activity = launchMain()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).findViewById<View>(R.id.bottom_income).performClick()
        runLooper(3000)
        assertEquals(R.id.incomeFragment, AccountScreens.nav(activity).currentDestination?.id)
        val binding = IncomeFragmentBinding.bind(screen(activity))
        assertEquals("$80.0", binding.incomePaidNumber.text.toString())
        // Only a lower bound on the number of listed weeks is checked.
        assertTrue(binding.recyclerViewWeeks.adapter!!.itemCount >= 12)
        // The adapter count alone would pass with no bars laid out, so the child count is checked
        // as well.
        assertEquals(7, binding.workingChartLayout.weekChart.adapter!!.itemCount)
        assertEquals(7, binding.workingChartLayout.weekChart.childCount) // a bar for each day

        binding.incomePaymentHistoryLayout.performClick()
        runLooper(2000)
        assertEquals(R.id.incomePaymentHistoryFragment, AccountScreens.nav(activity).currentDestination?.id)
        val list = screen(activity).findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        assertTrue(visibleTexts(list).toString(), visibleTexts(list).contains("Payslip 2"))
        // Position 0 is the first payslip, and its detail shows the same $80.0 as the tab's paid
        // total.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        runLooper(2000)
        assertEquals(R.id.incomePaymentDetailFragment, AccountScreens.nav(activity).currentDestination?.id)
        assertTrue(visibleTexts(screen(activity)).containsAll(listOf("Sessions", "$80.0")))

        // back on the tab, its day bars are bound again
        repeat(2) { activity.onBackPressedDispatcher.onBackPressed(); runLooper(2000) }
        // The two back presses go from detail to history and from history to the tab.
        assertEquals(R.id.incomeFragment, AccountScreens.nav(activity).currentDestination?.id)
        assertEquals(7, IncomeFragmentBinding.bind(screen(activity)).workingChartLayout.weekChart.childCount)
    }

    /** Every listed week runs Monday 00:00 to Sunday 00:00 in GMT+7, newest first, one week apart. */
    @Test
    fun weeksRunMondayToSundayInGmtPlus7() {
        val weeks = GlobalContext.get().get<IncomeViewModel>().weeks.value
        // A single Calendar is reused for every week; setting timeInMillis recomputes its fields
        // in GMT+7.
        val gmt7 = Calendar.getInstance(TimeZone.getTimeZone("GMT+7"))
        weeks.forEachIndexed { i, w ->
            gmt7.timeInMillis = w.week.start
            assertEquals(Calendar.MONDAY, gmt7.get(Calendar.DAY_OF_WEEK))
            // Hours, minutes and seconds are never negative, so a sum of zero means each of them
            // is zero.
            assertEquals(0, gmt7.get(Calendar.HOUR_OF_DAY) + gmt7.get(Calendar.MINUTE) + gmt7.get(Calendar.SECOND))
            // The end is six days after the start, so with a start of Monday 00:00 the end is
            // Sunday 00:00, 518,400,000 ms later.
            assertEquals(6 * 86_400_000L, w.week.end - w.week.start)
            // Each week starts exactly seven days before the one above it, so the list runs newest
            // first with no gap or overlap.
            if (i > 0) assertEquals(7 * 86_400_000L, weeks[i - 1].week.start - w.week.start)
        }
        assertTrue(weeks.first().selected && weeks.drop(1).none { it.selected })
        // The current time must fall in the first week with its Sunday counted in full, from start
        // up to end plus one day, exclusive.
        assertTrue(System.currentTimeMillis() in weeks.first().week.start until weeks.first().week.end + 86_400_000L)
    }
}
