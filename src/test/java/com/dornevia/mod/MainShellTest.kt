/*
 * Drives a signed-in MainActivity through its bottom tabs, network callbacks, permission request
 * and OPEN_URL extras. Each test checks navigation destinations, the bottom bar's visibility and
 * badge, or the activities the app starts. Helpers click a tab or fire the ConnectivityManager
 * callbacks the app registered, then run the looper so posted work settles before the asserts. The
 * badge tests make the stub send support replies through stubControl and read the badge on
 * bottom_support.
 */
package com.dornevia.mod

import com.dornevia.mod.account.AccountScreens
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.view.View
import com.dornevia.mod.AppLauncher.Companion.eventually
import com.dornevia.mod.AppLauncher.Companion.launchMain
import com.dornevia.mod.AppLauncher.Companion.runLooper
import com.dornevia.mod.AppLauncher.Companion.signIn
import com.dornevia.mod.AppLauncher.Companion.stubControl
import com.dornevia.mod.AppLauncher.Companion.visibleTexts
import com.dornevia.mod.domain.chat.UseCaseChannelRead
import com.google.gson.JsonParser
import com.tapadoo.alerter.Alerter
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Main shell, permissions, OPEN_URL and network loss: MainActivity from the launcher, signed in. */
@RunWith(AppTestRunner::class)
class MainShellTest {
    @After
    fun tearDown() = stopKoin()

    private fun nav(activity: MainActivity) = AccountScreens.nav(activity)

    private fun tab(activity: MainActivity, id: Int) {
        // Clicking the item's view goes through the bar's own selection handling. The 1500 ms
        // looper run lets the new destination start before the asserts.
        activity.bottomNavigationView.findViewById<View>(id).performClick()
        runLooper(1500)
    }

    private fun network(available: Boolean) {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Every callback the app registered is called. A capability change signals a returning
        // network and onLost its loss, both for a network with id 1.
        shadowOf(cm).networkCallbacks.forEach {
            if (available) it.onCapabilitiesChanged(ShadowNetwork.newInstance(1), ShadowNetworkCapabilities.newInstance())
            else it.onLost(ShadowNetwork.newInstance(1))
        }
        runLooper(1500)
    }

    @Test
    fun tabsNavigateAndTheBarShowsOnlyOnTabRoots() {
        signIn()
        val activity = launchMain()
        assertEquals(R.id.homeFragment, nav(activity).currentDestination?.id)
        tab(activity, R.id.bottom_income)
        assertEquals(R.id.incomeFragment, nav(activity).currentDestination?.id)
        tab(activity, R.id.bottom_user)
        assertEquals(R.id.accountFragment, nav(activity).currentDestination?.id)
        // The bar shows on a tab root such as the account screen. It is gone once a destination
        // outside the tabs, the user rating, is on top.
        assertEquals(View.VISIBLE, activity.bottomNavigationView.visibility)
        nav(activity).navigate(R.id.action_global_to_user_rating)
        runLooper(1000)
        assertEquals(View.GONE, activity.bottomNavigationView.visibility)
    }

    @Test
    fun networkLossBlocksUntilBackThenAnMqttSupportMessageRaisesTheBadge() {
        signIn()
        val activity = launchMain()
        network(false)
        assertTrue(Alerter.isShowing)
        // The blocking alert's text is searched among the visible texts of the whole window, not
        // one screen.
        assertTrue(visibleTexts(activity.window.decorView).contains("connecting to server..."))
        network(true)
        assertFalse(Alerter.isShowing)
        tab(activity, R.id.bottom_support)
        // The app is off the support tab when the reply arrives, and the badge starts absent.
        tab(activity, R.id.bottom_topic)
        assertNull(activity.bottomNavigationView.getBadge(R.id.bottom_support))
        stubControl("support/reply?text=Hello")
        // Six seconds of looper time give the reply time to reach the app before the badge is
        // checked.
        runLooper(6000)
        assertNotNull(activity.bottomNavigationView.getBadge(R.id.bottom_support))
    }

    @Test
    fun aSupportReplyRightAfterTheStartRaisesTheBadge() {
        signIn()
        // An earlier reply is sent and marked read up to its sequence through UseCaseChannelRead.
        // The launch then starts with nothing unread, so only the later reply can raise the badge.
        val read = JsonParser.parseString(stubControl("support/reply?text=Earlier")).asJsonObject["data"].asJsonObject["sequence"].asInt
        runBlocking { GlobalContext.get().get<UseCaseChannelRead>()(UseCaseChannelRead.Param("support-101", read)).last() }
        val activity = launchMain()
        assertNull(activity.bottomNavigationView.getBadge(R.id.bottom_support))
        stubControl("support/reply?text=Hello")
        // The badge is awaited through eventually rather than a fixed runLooper.
        eventually { activity.bottomNavigationView.getBadge(R.id.bottom_support) != null }
        assertNotNull(activity.bottomNavigationView.getBadge(R.id.bottom_support))
    }

    @Test
    fun homeTabAsksForPermissionsAndADenialOffersSettings() {
        signIn()
        val activity = launchMain()
        // The launch requests permissions right away, and the last request must include
        // RECORD_AUDIO.
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.RECORD_AUDIO))
        // Every requested permission is answered as denied. That must lead the app to start the
        // settings dialog's host activity.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        runLooper(500)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("pub.devrel.easypermissions.AppSettingsDialogHolderActivity", started.component?.className)
    }

    @Test
    fun openUrlExtraOpensAnHttpLinkInTheBrowserAndAnAppLinkInTheApp() {
        // This test builds MainActivity itself from the launcher intent carrying the extras,
        // starting AppLauncher.Host first instead of using launchMain.
        AppLauncher.Host.start()
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .putExtra("action", "OPEN_URL").putExtra("action_data", """{"url":"https://example.com/news"}""")
        val running = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = running.get()
        runLooper(1000)
        // The browser intent may be recorded on the activity or on the application, so both queues
        // are drained until an intent carries the URL. The sequence ends when both are empty, and
        // opened is then null.
        val opened = generateSequence { shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity }
            .firstOrNull { it.data?.toString() == "https://example.com/news" }
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        // tapped while the app runs: the singleTask activity gets the notification's intent through onNewIntent
        running.newIntent(Intent(intent).putExtra("action_data", """{"url":"sampleapp://chat_supporter"}"""))
        runLooper(1000)
        assertEquals(R.id.supportFragment, nav(activity).currentDestination?.id)
        // A new activity launched with the app link also lands on the support screen, so the
        // onNewIntent path and the launch path are both checked.
        val inApp = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .putExtra("action", "OPEN_URL").putExtra("action_data", """{"url":"sampleapp://chat_supporter"}""")).setup().get()
        runLooper(1000)
        assertEquals(R.id.supportFragment, nav(inApp).currentDestination?.id)
    }
}
