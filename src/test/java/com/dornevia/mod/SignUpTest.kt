/*
 * Walks sign-up from MainActivity's login screen. Step one takes the email and passwords, step two
 * the profile form, and a successful submit shows the success screen before the app returns to
 * login. Helpers act on the view of whichever fragment AccountScreens reports as current, so they
 * reach the top screen after each navigation. The full run then reads the moderator the stub
 * stored and checks the profile and the uploaded file URLs. The other tests check each field's
 * warning and that the form stays on step two.
 */
package com.dornevia.mod

import com.dornevia.mod.account.AccountScreens
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.AppLauncher.Companion.launchMain
import com.dornevia.mod.AppLauncher.Companion.runLooper
import com.dornevia.mod.AppLauncher.Companion.stubControl
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Sign up from the login screen's "Register": identity check, profile with avatar and certificate, success. */
@RunWith(AppTestRunner::class)
class SignUpTest {
    @After
    fun tearDown() = stopKoin()

    private lateinit var activity: MainActivity
    private val nav get() = AccountScreens.nav(activity)
    /**
     * Read again on every use, so after a navigation it gives the new fragment's view. requireView
     * throws if the fragment has no view.
     */
    private val screen: View get() = AccountScreens.current(activity).requireView()

    /**
     * Writes into a TextInputLayout's edit text or into a bare EditText. Any other view makes the
     * cast throw.
     */
    private fun type(vararg values: Pair<Int, String>) = values.forEach { (id, text) ->
        screen.findViewById<View>(id).let { (it as? TextInputLayout)?.editText ?: it as EditText }.setText(text)
    }
    private fun click(id: Int, millis: Long = 2500) { screen.findViewById<View>(id).performClick(); runLooper(millis) }
    /**
     * Reads the layout's error first and otherwise the EditText's own error. The result is null
     * when neither is set.
     */
    private fun error(id: Int) = screen.findViewById<View>(id).let { (it as? TextInputLayout)?.error ?: (it as EditText).error }?.toString()

    /** Step 1 on the screen: the login's "Register", email and password, then the server's identity check. */
    private fun openStepTwo(email: String) {
        activity = launchMain()
        // The switch to the register form needs only 500 ms. The sign-up click then waits the
        // default 2500 ms for the identity check.
        click(R.id.button_witch_to_register, 500)
        type(R.id.edt_input_phone to email, R.id.edt_input_pass to "password1", R.id.edt_input_repass to "password1")
        click(R.id.button_signup)
        assertEquals(R.id.signUpInformationFragment, nav.currentDestination?.id)
    }

    /** The system picker answers the request the app started with an image file. */
    private fun pickImage(name: String, color: Int) {
        // Writes a 600 by 400 JPEG of a single colour into the cache directory, so the avatar and
        // the certificate images differ.
        val photo = File(activity.cacheDir, name).apply {
            outputStream().use { Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // The app must have started a GET_CONTENT request for a result. Answering it with
        // RESULT_OK and the file's Uri hands the chosen image to the app.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        runLooper(3000)
    }

    /** A tall screen, so the certificate grid at the form's end is laid out. */
    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun signUpInThreeStepsEndsOnSuccessWithTheModeratorStored() {
        openStepTwo("lan@example.com")
        click(R.id.profile_avatar, 500)
        pickImage("avatar.jpg", Color.RED)
        // The first cell of the certificate grid opens the picker again, this time for the
        // certificate.
        screen.findViewById<RecyclerView>(R.id.recyclerViewCert).findViewHolderForAdapterPosition(0)!!
            .itemView.findViewById<View>(R.id.imageView).performClick()
        pickImage("cert.jpg", Color.BLUE)
        type(R.id.input_full_name to "Lan Tran", R.id.input_short_name to "Lan", R.id.input_birthday to "1990-05-20",
            R.id.input_phone_number to "0912345678", R.id.edt_experience_year to "2015", R.id.input_hobbies to "reading",
            R.id.input_city_province to "Hanoi", R.id.edt_about_me to "I teach English.", R.id.input_payonner_acc to "lan@pay.example",
            R.id.input_certificates to "TESOL")
        // Typing part of a name fills the adapter's suggestions. The first suggestion then becomes
        // the text, and the stored country is checked as VN below.
        screen.findViewById<AutoCompleteTextView>(R.id.edt_input_country).apply {
            setText("Viet"); runLooper(500)
            setText(adapter.getItem(0).toString())               // the first suggestion of the country list
        }
        // Gender is chosen with a radio button, with no text field.
        click(R.id.radio_female, 100)
        click(R.id.button_signup, 4000)
        assertEquals(R.id.signUpSuccessFragment, nav.currentDestination?.id)

        val stored = JsonParser.parseString(stubControl("moderators?email_phone=lan@example.com")).asJsonObject["data"].asJsonObject
        val profile = stored["profile"].asJsonObject
        // The files base keeps the API URL up to /v1.2/ and appends /files/.
        val files = System.getProperty("mod.api.url")!!.substringBefore("/v1.2/") + "/files/"
        assertEquals("pending", stored["status"].asString)
        // Expected order: the typed full and short names, gender 1 for the female choice, country
        // VN, and the experience year as the first job's start_time.
        assertEquals(listOf("Lan Tran", "Lan", "1", "VN", "2015"), listOf(profile["full_name"].asString, profile["name"].asString,
            profile["gender"].asString, profile["country"].asString, profile["exp_jobs"].asJsonArray[0].asJsonObject["start_time"].asString))
        assertTrue(profile["avatar"].asString, profile["avatar"].asString.startsWith(files))
        assertTrue(profile["certificates"].toString(), profile["certificates"].asJsonArray.single().asJsonObject["url"].asString.startsWith(files))

        // After three seconds on the success screen, the app must be back on login without any
        // input.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); runLooper(500)
        assertEquals(R.id.loginFragment, nav.currentDestination?.id)
    }

    @Test
    fun stepTwoLeftEmptyShowsEachFieldsWarningAndSendsNothing() {
        openStepTwo("empty@example.com")
        // Submits with every field empty.
        click(R.id.button_signup, 500)
        mapOf(
            R.id.input_full_name to R.string.warning_full_name_length, R.id.input_short_name to R.string.warning_name_empty,
            R.id.input_birthday to R.string.warning_birthday, R.id.input_phone_number to R.string.account_invalid_phone_number,
            R.id.edt_experience_year to R.string.warning_job_empty, R.id.input_hobbies to R.string.warning_hobbies_empty,
            R.id.input_country to R.string.warning_country_empty, R.id.input_city_province to R.string.warning_city_empty,
            R.id.edt_about_me to R.string.warning_about_me, R.id.input_payonner_acc to R.string.warning_payoneer,
            R.id.input_certificates to R.string.warning_certificates_empty,
        ).forEach { (id, warning) -> assertEquals(activity.resources.getResourceName(id), activity.getString(warning), error(id)) }
        // The gender warning appears only as a toast. The general invalid-form toast must then be
        // the latest one shown.
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.warning_gender)))
        assertEquals(activity.getString(R.string.info_form_invalid), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.signUpInformationFragment, nav.currentDestination?.id)
    }

    @Test
    fun stepTwoRejectsMalformedValues() {
        openStepTwo("malformed@example.com")
        // Each short name breaks one rule: a space, too short, or digits. The other fields get the
        // same bad values every round, so their warnings are checked each time. Free text in the
        // country field still gets the empty-country warning.
        listOf("Lan Tr" to R.string.warning_name_space, "La" to R.string.warning_name_length, "Lan12" to R.string.warning_name_alphabet).forEach { (name, warning) ->
            type(R.id.input_full_name to "Al", R.id.input_short_name to name, R.id.input_phone_number to "call me",
                R.id.edt_input_country to "Vietnam", R.id.input_payonner_acc to "not-an-email", R.id.input_facebook_account to "not a link")
            click(R.id.button_signup, 500)
            mapOf(
                R.id.input_short_name to warning, R.id.input_full_name to R.string.warning_full_name_length,
                R.id.input_phone_number to R.string.account_invalid_phone_number, R.id.input_country to R.string.warning_country_empty,
                R.id.input_payonner_acc to R.string.warning_paypal_invalid_email, R.id.input_facebook_account to R.string.warning_facebook_link_invalid,
            ).forEach { (id, w) -> assertEquals("$name: " + activity.resources.getResourceName(id), activity.getString(w), error(id)) }
        }
        // No valid form was sent, so the flow is still on step two.
        assertEquals(R.id.signUpInformationFragment, nav.currentDestination?.id)
    }
}
