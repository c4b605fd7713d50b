/*
 * Fills the change-password form opened from the account menu and checks three outcomes: field
 * errors, the success notice with the move to login, and the server's message for a wrong current
 * password. fill sets all three fields and presses the button, so each call validates the whole
 * form again. The success test changes the server-side password, so it reverts it in finally
 * through UseCaseUpdatePassword.
 */
package com.dornevia.mod.account

import android.widget.EditText
import com.dornevia.mod.AppTestRunner
import com.dornevia.mod.MainActivity
import com.dornevia.mod.R
import com.dornevia.mod.account.AccountScreens.click
import com.dornevia.mod.account.AccountScreens.current
import com.dornevia.mod.account.AccountScreens.nav
import com.dornevia.mod.account.AccountScreens.openAccount
import com.dornevia.mod.domain.profile.UseCaseUpdatePassword
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog

/** Account → change password. */
@RunWith(AppTestRunner::class)
class UpdatePasswordTest {
    @After
    fun tearDown() = stopKoin()

    private fun fill(a: MainActivity, old: String, new: String, confirm: String) {
        val v = current(a).requireView()
        v.findViewById<EditText>(R.id.edt_input_pass_old).setText(old)
        v.findViewById<EditText>(R.id.edt_input_pass_new).setText(new)
        v.findViewById<EditText>(R.id.edt_input_re_pass).setText(confirm)
        click(a, R.id.button_change_password, 2500)
    }

    /**
     * Returns null when the layout shows no error, so a missing error fails the assertEquals
     * instead of throwing.
     */
    private fun error(a: MainActivity, id: Int) = current(a).requireView().findViewById<TextInputLayout>(id).error?.toString()

    @Test
    fun changedPasswordShowsTheNoticeAndOpensLogin() {
        val a = openAccount()
        click(a, R.id.menu_change_password)
        try {
            fill(a, "secret123", "newsecret9", "newsecret9")
            assertEquals(a.getString(R.string.update_password_success), ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(android.R.id.message).text.toString())
            assertEquals(R.id.loginFragment, nav(a).currentDestination?.id)
        } finally {
            // Runs even when an assertion failed. It swaps the old and new values of the first
            // fill, so the password returns to its first value. last() waits for the flow's final
            // emission, so the reset finishes before the test ends.
            runBlocking { GlobalContext.get().get<UseCaseUpdatePassword>()(UseCaseUpdatePassword.Param("newsecret9", "secret123")).last() }
        }
    }

    @Test
    fun formChecksAndAWrongCurrentPasswordKeepTheScreen() {
        val a = openAccount()
        click(a, R.id.menu_change_password)
        // Each field breaks a different rule: the current password is empty, the new one fails the
        // password check, and the confirmation differs from it.
        fill(a, "", "short", "other-pass")
        assertEquals(a.getString(R.string.account_invalid_password_empty), error(a, R.id.input_pass_old_layout))
        assertEquals(a.getString(R.string.account_invalid_password), error(a, R.id.input_password_new_layout))
        assertEquals(a.getString(R.string.password_confirm_not_correct), error(a, R.id.input_re_password_layout))
        // A second pass on the same screen: a space in the current password and an empty
        // confirmation each bring their own message.
        fill(a, "has space1", "newsecret9", "")
        assertEquals(a.getString(R.string.account_invalid_password_space), error(a, R.id.input_pass_old_layout))
        assertEquals(a.getString(R.string.account_invalid_password_empty), error(a, R.id.input_re_password_layout))
        // This form passes the local checks and is sent. The server's refusal appears as the
        // dialog message and the screen stays on updatePasswordFragment.
        fill(a, "wrongpass1", "newsecret9", "newsecret9")
        assertEquals("Current password is incorrect", (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertEquals(R.id.updatePasswordFragment, nav(a).currentDestination?.id)
    }
}
