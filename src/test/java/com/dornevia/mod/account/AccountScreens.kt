/*
 * Holds the steps the account tests share. openAccount signs in, launches MainActivity and taps
 * the bottom user tab. The other helpers find the nav controller and the fragment shown in the
 * main nav host, so clicks and dialog confirms act on the current screen. Each step then runs the
 * looper so navigation and requests settle before the caller asserts.
 */
package com.dornevia.mod.account

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.dornevia.mod.AppLauncher.Companion.launchMain
import com.dornevia.mod.AppLauncher.Companion.runLooper
import com.dornevia.mod.AppLauncher.Companion.signIn
import com.dornevia.mod.MainActivity
import com.dornevia.mod.R
import org.robolectric.shadows.ShadowDialog

/** The program from its start to the account tab, and the few steps the account tests share. */
object AccountScreens {
    fun openAccount(): MainActivity {
        signIn()
        return launchMain().also { it.findViewById<View>(R.id.bottom_user).performClick(); runLooper(1500) }
    }

    fun nav(a: MainActivity): NavController = a.findNavController(R.id.main_nav_host_fragment)

    /**
     * Throws if the host holds no fragment or no primary navigation fragment is set, so it works
     * only once a screen is shown.
     */
    fun current(a: MainActivity): Fragment =
        a.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** Clicks a view of the current screen, then lets the app work for the given time. */
    fun click(a: MainActivity, id: Int, millis: Long = 1500) {
        current(a).requireView().findViewById<View>(id).performClick()
        runLooper(millis)
    }

    fun confirmDialog(millis: Long = 2500) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        runLooper(millis)
    }
}
