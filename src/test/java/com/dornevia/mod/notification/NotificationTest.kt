/*
 * Opens the notification tab and checks the list, the unread count and what a tapped row does. The
 * test selects the tab from the bottom bar and binds the shown fragment's view, taken from the nav
 * host's primary navigation fragment. The unread count is read straight from the
 * UseCaseNotificationStats in Koin. Rows are found by title among the list's laid-out children,
 * and their background colour or the resulting destination is checked after each tap.
 */
package com.dornevia.mod.notification

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.dornevia.mod.AppLauncher.Companion.launchMain
import com.dornevia.mod.AppLauncher.Companion.runLooper
import com.dornevia.mod.AppLauncher.Companion.signIn
import com.dornevia.mod.AppLauncher.Companion.visibleTexts
import com.dornevia.mod.AppTestRunner
import com.dornevia.mod.R
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.domain.notification.UseCaseNotificationStats
import com.dornevia.mod.notification.databinding.ItemNotificationBinding
import com.dornevia.mod.notification.databinding.NotificationFragmentBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin

@RunWith(AppTestRunner::class)
class NotificationTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun notificationTabListsResetsTheBadgeAndMarksATappedOneRead() {
        signIn()
        val activity = launchMain()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).findViewById<View>(R.id.bottom_notification).performClick()
        runLooper(3000)
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        assertEquals(R.id.notificationFragment, host.navController.currentDestination?.id)
        val binding = NotificationFragmentBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView())
        assertTrue(visibleTexts(binding.recyclerview).containsAll(listOf("Welcome to the stub backend", "Your payslip is ready")))
        // last() collects the use case's flow to its end and keeps the final emission; zero unread
        // means opening the tab reset the badge.
        val stats = runBlocking { GlobalContext.get().get<UseCaseNotificationStats>()(None).last() }
        assertEquals(0, (stats as Result.Success).successData.unread_count)

        // Only laid-out children are bound, so a row scrolled off screen is not found and first
        // throws.
        fun row(text: String) = (0 until binding.recyclerview.childCount).map { ItemNotificationBinding.bind(binding.recyclerview.getChildAt(it)) }
            .first { it.notiTitle.text.toString() == text }
        row("Your payslip is ready").root.performClick()
        runLooper(2000)
        // The read row's background must be a ColorDrawable with color 0, which is fully
        // transparent; the cast fails for any other kind of drawable.
        assertEquals(0, (row("Your payslip is ready").constraintLayout.background as ColorDrawable).color)
        // one with an in-app link opens that screen
        row("Welcome to the stub backend").root.performClick()
        runLooper(2000)
        assertEquals(R.id.supportFragment, host.navController.currentDestination?.id)
    }
}
