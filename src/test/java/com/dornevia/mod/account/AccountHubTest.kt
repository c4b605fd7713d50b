/*
 * Drives the signed-in app to the account tab and checks three things: the hub's texts, that each
 * menu entry opens its own destination, and what logout does to the stored token. Every test
 * starts from openAccount, which signs in, launches MainActivity and taps the user tab. The After
 * hook stops Koin so the next test builds a fresh container. Logout is checked two ways. First
 * against the API at the mod.api.url property, where the old token must then get 401. Then with
 * the server refusing, where the local sign-out must still happen.
 */
package com.dornevia.mod.account

import android.content.Intent
import com.dornevia.mod.AppLauncher.Companion.runLooper
import com.dornevia.mod.AppLauncher.Companion.stubControl
import com.dornevia.mod.AppLauncher.Companion.visibleTexts
import com.dornevia.mod.AppTestRunner
import com.dornevia.mod.R
import com.dornevia.mod.account.AccountScreens.click
import com.dornevia.mod.account.AccountScreens.confirmDialog
import com.dornevia.mod.account.AccountScreens.nav
import com.dornevia.mod.account.AccountScreens.openAccount
import com.dornevia.mod.local.LocalStorage
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The account tab, its menu and the logout. */
@RunWith(AppTestRunner::class)
class AccountHubTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun hubShowsProfileAndEachMenuOpensItsScreen() {
        val a = openAccount()
        val texts = visibleTexts(a.window.decorView)
        // The collected texts are the failure message, so a miss prints everything on screen; all
        // three expected strings must appear.
        assertTrue(texts.toString(), texts.containsAll(listOf("Mia Mod", "4.6", "6.0.10")))
        mapOf(
            R.id.menu_change_password to R.id.updatePasswordFragment, R.id.menu_user_info to R.id.updateProfileFragment,
            R.id.menu_user_rating to R.id.userRatingFragment, R.id.menu_setting to R.id.settingFragment,
            R.id.menu_community to R.id.communitiesFragment, R.id.menu_teaching_history to R.id.topicHistoryFragment,
            R.id.menu_policies to R.id.termsAndConditions,
        ).forEach { (menu, screen) ->
            click(a, menu)
            // The menu's resource name is the failure message, so a mismatch names the entry at
            // fault. popBackStack returns to the hub before the next entry is clicked.
            assertEquals(a.resources.getResourceName(menu), screen, nav(a).currentDestination?.id)
            nav(a).popBackStack(); runLooper(800)
        }
        click(a, R.id.menu_document)
        // Reads the next activity the application recorded as started; the document entry must
        // start a VIEW intent rather than navigate.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://docs.example/moderator-guide", opened.dataString)
    }

    @Test
    fun logoutRevokesTheTokenAndOpensLogin() {
        val a = openAccount()
        // The token is read before logout because logout clears it from LocalStorage, and it is
        // needed afterwards to show the server no longer accepts it.
        val token = GlobalContext.get().get<LocalStorage>().getAuthToken()!!
        click(a, R.id.menu_logout, 300)
        confirmDialog()
        assertEquals(R.id.loginFragment, nav(a).currentDestination?.id)
        assertNull(GlobalContext.get().get<LocalStorage>().getAuthToken())
        val me = Request.Builder().url(System.getProperty("mod.api.url") + "moderators/me").header("Authorization", "Bearer $token").build()
        assertEquals(401, OkHttpClient().newCall(me).execute().use { it.code })
    }

    @Test
    fun logoutRefusedByTheServerStillSignsOutHere() {
        val a = openAccount()
        click(a, R.id.menu_logout, 300)
        // stubControl is called while the confirm dialog is open but before it is confirmed, so
        // the change applies to the logout request sent on confirming.
        stubControl("tokens/expire")
        confirmDialog()
        assertEquals(R.id.loginFragment, nav(a).currentDestination?.id)
        assertNull(GlobalContext.get().get<LocalStorage>().getAuthToken())
    }
}
