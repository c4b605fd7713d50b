package com.dornevia.mod.support

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.dornevia.mod.AppLauncher.Companion.launchMain
import com.dornevia.mod.AppLauncher.Companion.runLooper
import com.dornevia.mod.AppLauncher.Companion.signIn
import com.dornevia.mod.AppLauncher.Companion.stubControl
import com.dornevia.mod.AppLauncher.Companion.visibleTexts
import com.dornevia.mod.AppTestRunner
import com.dornevia.mod.MainActivity
import com.dornevia.mod.R
import com.dornevia.mod.support.databinding.SupportChatLayoutBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class SupportChatTest {
    @After
    fun tearDown() = stopKoin()

    private fun openSupportTab(): Pair<MainActivity, SupportChatLayoutBinding> {
        signIn()
        val activity = launchMain()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).findViewById<View>(R.id.bottom_support).performClick()
        runLooper(3000)
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment
        assertEquals(R.id.supportFragment, host.navController.currentDestination?.id)
        val fragment = host.childFragmentManager.primaryNavigationFragment as SupportFragment
        return activity to SupportChatLayoutBinding.bind(fragment.requireView())
    }

    @Test
    fun supportTabShowsTheChatSendsTextReceivesRepliesAndDials() {
        val (activity, binding) = openSupportTab()
        assertTrue(visibleTexts(binding.recyclerView).contains("Hello! Write here if you need help."))

        binding.chatEdittext.setText("  I need help  ")
        binding.chatButtonSend.performClick()
        runLooper(2000)
        assertTrue(visibleTexts(binding.recyclerView).contains("I need help"))
        assertEquals("", binding.chatEdittext.text.toString())

        stubControl("support/reply?text=We%20are%20here")
        runLooper(2000)
        assertEquals("We are here", visibleTexts(binding.recyclerView).first())

        binding.buttonCall.performClick()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+84000000000", dial.dataString)
    }
}
