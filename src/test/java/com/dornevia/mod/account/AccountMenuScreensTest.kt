/*
 * Opens screens from the account menu and checks their effects beyond the view. A rating complaint
 * must reach the support chat channel, a community row must start an activity with its link, and
 * the settings switch must write through to LocalStorage. Started activities are read from the
 * application's shadow through the app property.
 */
package com.dornevia.mod.account

import android.content.Intent
import android.provider.Settings
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.AppLauncher.Companion.runLooper
import com.dornevia.mod.AppTestRunner
import com.dornevia.mod.R
import com.dornevia.mod.account.AccountScreens.click
import com.dornevia.mod.account.AccountScreens.confirmDialog
import com.dornevia.mod.account.AccountScreens.current
import com.dornevia.mod.account.AccountScreens.openAccount
import com.dornevia.mod.local.LocalStorage
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** My ratings and the complaint, communities, settings: each from the account menu. */
@RunWith(AppTestRunner::class)
class AccountMenuScreensTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Each read of nextStartedActivity consumes one recorded intent, so the assertions below take
     * intents in the order the clicks started them.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Test
    fun complainingAboutARatingSendsTheFormToSupport() {
        val a = openAccount()
        // The longer wait lets the rating list load before its first row is read.
        click(a, R.id.menu_user_rating, 2500)
        val row = current(a).requireView().findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0)
        assertTrue(com.dornevia.mod.AppLauncher.visibleTexts(row).contains("Friendly"))   // the rating's comments
        row.findViewById<android.view.View>(R.id.report_icon).performClick()
        confirmDialog(3000)
        assertEquals(a.getString(R.string.success), ShadowToast.getTextOfLatestToast())
        val token = GlobalContext.get().get<LocalStorage>().getAuthToken()
        // Chat messages are read from the v1.1 path by replacing the /v1.2/ segment of the
        // configured base URL, so the property must contain that segment or !! and the call fail.
        val url = System.getProperty("mod.api.url")!!.replace("/v1.2/", "/v1.1/") + "chat/channels/messages?limit=20&channel_id=support-101"
        val body = OkHttpClient().newCall(Request.Builder().url(url).header("Authorization", "Bearer $token").build()).execute().use { it.body!!.string() }
        // The body is the failure message; both the student line and the room line of the
        // complaint form must be among the channel's last 20 messages.
        assertTrue(body, body.contains("Student:  201 - Sam Student") && body.contains("RoomID:  R-old"))
    }

    @Test
    fun communityTapOpensItsLink() {
        val a = openAccount()
        click(a, R.id.menu_community, 2500)
        current(a).requireView().findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        assertEquals("https://community.example/mods", app.nextStartedActivity.dataString)
    }

    @Test
    fun settingsKeepTheLockScreenSwitchAndOpenSystemSettings() {
        val a = openAccount()
        click(a, R.id.menu_setting)
        val storage = GlobalContext.get().get<LocalStorage>()
        val before = storage.isShowCallingOnLockScreen()
        val switch = current(a).requireView().findViewById<CompoundButton>(R.id.switch_calling_on_lock_screen)
        assertEquals(before, switch.isChecked)
        switch.performClick()
        assertEquals(!before, storage.isShowCallingOnLockScreen())
        // Puts the stored value back so later tests find the switch as it was; it runs only if the
        // assertion above passed.
        storage.setShowCallingOnLockScreen(before)
        click(a, R.id.notification_status)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, app.nextStartedActivity.action)
        click(a, R.id.date_time_setting)
        assertEquals(Settings.ACTION_DATE_SETTINGS, app.nextStartedActivity.action)
        // The status label is read after both system settings intents were taken, and must show
        // notification_on.
        assertEquals(a.getString(R.string.notification_on), current(a).requireView().findViewById<android.widget.TextView>(R.id.notification_status).text.toString())
    }
}
