/*
 * Each test launches MainActivity, types into and clicks views of whatever fragment is current,
 * pumps the looper for a fixed time, then checks the nav destination, field errors, toasts or the
 * stub backend's records. nav and screen are getters, so after each click they point at the new
 * screen; activity must be assigned before either is used. Koin is stopped after every test so the
 * next launch can start it.
 */
package com.dornevia.mod

import com.dornevia.mod.account.AccountScreens
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.dornevia.mod.AppLauncher.Companion.launchMain
import com.dornevia.mod.AppLauncher.Companion.runLooper
import com.dornevia.mod.AppLauncher.Companion.signIn
import com.dornevia.mod.AppLauncher.Companion.stubControl
import com.dornevia.mod.fcm.FcmMessageService
import com.dornevia.mod.local.LocalStorage
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.UUID

/** Log in, sign up, forgot password, web page, session expiry and push token, typed into the screens. */
@RunWith(AppTestRunner::class)
class AuthFlowTest {
    @After
    fun tearDown() = stopKoin()

    private lateinit var activity: MainActivity
    private val nav get() = AccountScreens.nav(activity)
    private val screen: View get() = AccountScreens.current(activity).requireView()

    private fun type(id: Int, text: String) = screen.findViewById<EditText>(id).setText(text)
    /**
     * Runs the looper for a fixed time after the click, 2.5 s by default, so results of background
     * requests are on screen before the caller checks.
     */
    private fun click(id: Int, millis: Long = 2500) { screen.findViewById<View>(id).performClick(); runLooper(millis) }
    /**
     * The layout's current error text, or null when it shows none.
     */
    private fun error(id: Int) = screen.findViewById<TextInputLayout>(id).error?.toString()
    private fun string(id: Int) = activity.getString(id)

    @Test
    fun loginOnTheScreenGoesHomeAndRegistersThePushToken() {
        activity = launchMain()
        // Stored before logging in so the login flow has a push token to send, which the stub's
        // token list then shows.
        GlobalContext.get().get<LocalStorage>().saveFcmToken("fcm-login-token")
        type(R.id.edt_input_phone, "mod@example.com")
        type(R.id.edt_input_pass, "secret123")
        click(R.id.button_login, 4000)
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
        assertTrue(stubControl("push/tokens").contains("fcm-login-token"))
    }

    @Test
    fun aNewPushTokenIsRegisteredAndLogoutUnregistersIt() {
        signIn()
        activity = launchMain()
        // The messaging service is built directly and handed a new token, as the system would on a
        // token change.
        Robolectric.buildService(FcmMessageService::class.java).create().get().onNewToken("fcm-new-token")
        runLooper(1500)
        assertTrue(stubControl("push/tokens").contains("fcm-new-token"))
        activity.bottomNavigationView.findViewById<View>(R.id.bottom_user).performClick(); runLooper(1500)
        // Logout asks first; the dialog's positive button confirms, and the token must be gone
        // from the stub afterwards.
        click(R.id.menu_logout, 300)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); runLooper(2500)
        assertEquals(R.id.loginFragment, nav.currentDestination?.id)
        assertFalse(stubControl("push/tokens").contains("fcm-new-token"))
    }

    @Test
    fun loginChecksTheFieldsBeforeCallingTheServer() {
        activity = launchMain()
        // Every case reuses one login screen: expected pairs the layout id with the message
        // resource it must show, and the destination must stay on login each time.
        listOf(
            Triple("", "secret123", R.id.input_phone_layout to R.string.account_invalid_email_empty),
            Triple("mod@", "secret123", R.id.input_phone_layout to R.string.account_invalid_email),
            Triple("mod@example.com", "", R.id.input_password_layout to R.string.account_invalid_password_empty),
            Triple("mod@example.com", "short", R.id.input_password_layout to R.string.account_invalid_password),
            Triple("mod@example.com", "secret 123", R.id.input_password_layout to R.string.account_invalid_password_space),
        ).forEach { (email, pass, expected) ->
            type(R.id.edt_input_phone, email); type(R.id.edt_input_pass, pass)
            click(R.id.button_login, 300)
            assertEquals(string(expected.second), error(expected.first))
            assertEquals(R.id.loginFragment, nav.currentDestination?.id)
        }
    }

    @Test
    fun forgotAndRegisterLinksOpenTheirScreens() {
        activity = launchMain()
        click(R.id.text_forget_pass, 500)
        assertEquals(R.id.forgotPasswordFragment, nav.currentDestination?.id)
        // Back to login so the register link is on screen.
        nav.navigateUp(); runLooper(500)
        click(R.id.button_witch_to_register, 500)
        assertEquals(R.id.signUpFragment, nav.currentDestination?.id)
    }

    @Test
    fun forgotPasswordVerifiesTheSixDigitCodeAndResets() {
        activity = launchMain()
        click(R.id.text_forget_pass, 500)
        type(R.id.edt_input_phone, "mod@example.com")
        click(R.id.button_forgot_password)
        assertEquals(R.id.verifyForgotPasswordFragment, nav.currentDestination?.id)
        // The verify screen's requestId argument is what the stub uses to look up the code it
        // issued.
        val requestId = nav.currentBackStackEntry!!.arguments!!.getString("requestId")
        // Pulls the digits of the code field from the stub's JSON answer.
        val code = Regex("\"code\":\"(\\d+)\"").find(stubControl("otp?request_id=$requestId"))!!.groupValues[1]
        // One digit short, e.g. 12345 for 123456, so the screen must stay put; the full code then
        // opens the reset screen.
        type(R.id.otp_input, code.dropLast(1))
        click(R.id.button_verify_forgot_pass, 500)
        assertEquals(R.id.verifyForgotPasswordFragment, nav.currentDestination?.id)
        type(R.id.otp_input, code)
        click(R.id.button_verify_forgot_pass)
        assertEquals(R.id.resetPasswordFragment, nav.currentDestination?.id)
        // Mismatched confirmation first, for the field error; the matching pair then resets,
        // toasts and returns to login.
        type(R.id.edt_input_pass, "secret123"); type(R.id.edt_input_pass_confirm, "secret124")
        click(R.id.button_reset, 500)
        assertEquals(string(R.string.forgot_password_confirm_not_correct), error(R.id.input_password_confirm_layout))
        type(R.id.edt_input_pass_confirm, "secret123")
        click(R.id.button_reset)
        assertEquals(string(R.string.forgot_password_success), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.loginFragment, nav.currentDestination?.id)
    }

    @Test
    fun signUpStepOneChecksTheRetypeThenOpensStepTwo() {
        activity = launchMain()
        click(R.id.button_witch_to_register, 500)
        val terms = screen.findViewById<TextView>(R.id.text_term_privacy_accept)
        (terms.text as Spanned).getSpans(0, terms.length(), ClickableSpan::class.java).single().onClick(terms); runLooper(500)
        assertEquals("https://portal.example/legal/user_agreement", shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        nav.navigateUp(); runLooper(500)
        // A random address keeps each run's sign-up new to the stub.
        type(R.id.edt_input_phone, "new-${UUID.randomUUID()}@example.com")
        type(R.id.edt_input_pass, "password1"); type(R.id.edt_input_repass, "password2")
        click(R.id.button_signup, 500)
        assertEquals(string(R.string.input_repassword_not_match), error(R.id.input_repassword_layout))
        type(R.id.edt_input_repass, "password1")
        click(R.id.button_signup)
        assertEquals(R.id.signUpInformationFragment, nav.currentDestination?.id)
    }

    @Test
    fun webPageLoadsTheGivenUrl() {
        activity = launchMain()
        // Navigates straight through the global action with the url argument the web screen reads.
        nav.navigate(R.id.action_global_to_termsAndConditions, bundleOf("url" to "https://example.com/terms"))
        runLooper(500)
        assertEquals("https://example.com/terms", shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun expiredTokenIsRefreshedAndAFailedRefreshLogsOutToLogin() {
        signIn()
        activity = launchMain()
        // The stub expires the current access token before the income tab's request.
        stubControl("tokens/expire")
        activity.bottomNavigationView.findViewById<View>(R.id.bottom_income).performClick(); runLooper(2500)
        assertEquals(R.id.incomeFragment, nav.currentDestination?.id)
        assertTrue(AppLauncher.visibleTexts(activity.window.decorView).contains("$80.0")) // the call retried with the new token
        val storage = GlobalContext.get().get<LocalStorage>()
        // A token pair the test expects the refresh to reject, so opening the user tab ends on
        // login with a dialog showing.
        storage.saveAuthToken("expired", "revoked")
        activity.bottomNavigationView.findViewById<View>(R.id.bottom_user).performClick(); runLooper(3000)
        assertEquals(R.id.loginFragment, nav.currentDestination?.id)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
