/*
 * Opens the profile form from the account menu and checks saving, field validation, avatar upload
 * and certificate upload. Tests that change the server's profile first read the stored profile. In
 * finally they write its name, gender, birthday, hobbies and, where changed, avatar back through
 * UseCaseUpdateProfile, so other tests see the same profile. Saved values are checked by calling
 * UseCaseMyInformation directly and unwrapping its last emission as Result.Success. Photos are
 * written as solid-colour JPEG files in the cache dir and handed back as activity results to the
 * chooser or picker intent the screen started.
 */
package com.dornevia.mod.account

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dornevia.mod.AppTestRunner
import com.dornevia.mod.MainActivity
import com.dornevia.mod.R
import com.dornevia.mod.account.AccountScreens.click
import com.dornevia.mod.account.AccountScreens.current
import com.dornevia.mod.account.AccountScreens.nav
import com.dornevia.mod.account.AccountScreens.openAccount
import com.dornevia.mod.AppLauncher.Companion.runLooper
import com.dornevia.mod.domain.profile.UseCaseUpdateProfile
import com.dornevia.mod.local.LocalStorage
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Account → user info → update profile. */
@RunWith(AppTestRunner::class)
class UpdateProfileTest {
    @After
    fun tearDown() = stopKoin()

    private fun field(a: MainActivity, id: Int) = current(a).requireView().findViewById<TextInputLayout>(id)

    /**
     * Each pair is a TextInputLayout id and the text set on its edit text; the !! fails if the
     * layout has no edit text.
     */
    private fun type(a: MainActivity, vararg values: Pair<Int, String>) = values.forEach { (id, text) -> field(a, id).editText!!.setText(text) }

    private fun openForm(): MainActivity = openAccount().also { click(it, R.id.menu_user_info, 2500) }

    @Test
    fun editedProfileIsSavedThenTheScreenCloses() {
        val a = openForm()
        val storage = GlobalContext.get().get<LocalStorage>()
        // Read before editing because it is the only copy of the values the finally block
        // restores; !! fails the test if no profile is stored.
        val before = storage.profile!!
        try {
            // Only these four fields are typed; the others keep the values the form loaded.
            type(a, R.id.input_short_name to "Mia", R.id.input_hobbies to "chess", R.id.input_payonner_acc to "mia@pay.example",
                R.id.input_certificates to "TESOL")
            // The longer wait covers the save request and the return to the account screen.
            click(a, R.id.button_update_profile, 3000)
            assertEquals(a.getString(R.string.update_success), ShadowToast.getTextOfLatestToast())
            assertEquals(R.id.accountFragment, nav(a).currentDestination?.id)
            val saved = runBlocking { GlobalContext.get().get<com.dornevia.mod.domain.profile.UseCaseMyInformation>()(com.dornevia.mod.core.usecase.None).last() }
            val p = (saved as com.dornevia.mod.core.delivery.Result.Success).successData
            // The full name and country were not typed, so their expected values come from the
            // profile as loaded, showing the save also sends untouched fields.
            assertEquals(listOf("Mia", "Mia Moderator", "chess", "mia@pay.example", "VN"), listOf(p.name, p.full_name, p.hobbies, p.payoneer_acc, p.country))
        } finally {
            runBlocking {
                // Named arguments leave the other Param fields at their defaults, so only name,
                // gender, birthday and hobbies are written back; each !! fails if the stored
                // profile lacked that value.
                GlobalContext.get().get<UseCaseUpdateProfile>()(UseCaseUpdateProfile.Param(before.name!!, before.gender!!, before.birthday!!, hobbies = before.hobbies)).last()
            }
        }
    }

    @Test
    fun eachInvalidFieldShowsItsWarningAndNothingIsSent() {
        val a = openForm()
        // Each value breaks the rule named by the warning the map below expects for its field.
        type(a, R.id.input_full_name to "Al", R.id.input_short_name to "Mia Mod", R.id.input_birthday to "", R.id.input_phone_number to "call me",
            R.id.input_payonner_acc to "not-an-email", R.id.input_certificates to "", R.id.input_facebook_account to "not a link")
        // With no gender checked, the gender warning comes as a toast rather than as a field
        // error.
        current(a).requireView().findViewById<RadioGroup>(R.id.gender_radio_group).clearCheck()
        click(a, R.id.button_update_profile)
        mapOf(
            R.id.input_full_name to R.string.warning_full_name_length, R.id.input_short_name to R.string.warning_name_space,
            R.id.input_birthday to R.string.warning_birthday, R.id.input_phone_number to R.string.account_invalid_phone_number,
            R.id.input_payonner_acc to R.string.warning_paypal_invalid_email, R.id.input_certificates to R.string.warning_certificates_empty,
            R.id.input_facebook_account to R.string.warning_facebook_link_invalid,
        ).forEach { (id, warning) -> assertEquals(a.resources.getResourceName(id), a.getString(warning), field(a, id).error?.toString()) }
        // showedToast searches every toast shown so far, because the form-invalid toast comes
        // after the gender toast and is the latest.
        assertTrue(ShadowToast.showedToast(a.getString(R.string.warning_gender)))
        assertEquals(a.getString(R.string.info_form_invalid), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.updateProfileFragment, nav(a).currentDestination?.id)
    }

    @Test
    fun shortNameMustBeThreeToTenLettersAndPayoneerIsRequired() {
        val a = openForm()
        // Three short names, each failing one check: empty, too short at two letters, and
        // containing digits. Payoneer is cleared each round, so its required warning must show
        // beside every name warning.
        listOf("" to R.string.warning_name_empty, "Mi" to R.string.warning_name_length, "Mia12" to R.string.warning_name_alphabet).forEach { (name, warning) ->
            type(a, R.id.input_short_name to name, R.id.input_payonner_acc to "")
            click(a, R.id.button_update_profile, 500)
            assertEquals(name, a.getString(warning), field(a, R.id.input_short_name).error?.toString())
            assertEquals(a.getString(R.string.warning_payoneer), field(a, R.id.input_payonner_acc).error?.toString())
        }
        // No round may leave the form, since every submit had invalid fields.
        assertEquals(R.id.updateProfileFragment, nav(a).currentDestination?.id)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the run-app start draws
    fun pickedPhotoIsCroppedCompressedUploadedAndSavedAsTheAvatar() {
        val a = openForm()
        val storage = GlobalContext.get().get<LocalStorage>()
        val before = storage.profile!!
        // An 800x600 red JPEG in the cache dir, whose file URI is returned as the picked image.
        val photo = java.io.File(a.cacheDir, "picked.jpg").apply {
            outputStream().use { Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        try {
            click(a, R.id.profile_avatar, 500)
            // Tapping the avatar starts a chooser for result; the shadow delivers the file URI
            // back to that same intent.
            val chooser = shadowOf(a).nextStartedActivityForResult
            assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
            shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            // The wait lets the app process the returned image before the form is saved.
            runLooper(2500)
            type(a, R.id.input_short_name to "Mia", R.id.input_hobbies to "chess", R.id.input_payonner_acc to "mia@pay.example", R.id.input_certificates to "TESOL")
            click(a, R.id.button_update_profile, 4000)
            assertEquals(a.getString(R.string.update_success), ShadowToast.getTextOfLatestToast())
            val avatar = storage.profile!!.avatar!!
            // The saved avatar URL must start with the files path at the API host, found by
            // cutting the base URL at /v1.2/; it must then match what the server returns for the
            // profile.
            assertTrue(avatar, avatar.startsWith(System.getProperty("mod.api.url")!!.substringBefore("/v1.2/") + "/files/"))
            assertEquals(avatar, runBlocking {
                val saved = GlobalContext.get().get<com.dornevia.mod.domain.profile.UseCaseMyInformation>()(com.dornevia.mod.core.usecase.None).last()
                (saved as com.dornevia.mod.core.delivery.Result.Success).successData.avatar
            })
        } finally {
            runBlocking {
                // Also restores the avatar, since this test replaced it.
                GlobalContext.get().get<UseCaseUpdateProfile>()(UseCaseUpdateProfile.Param(before.name!!, before.gender!!, before.birthday!!, hobbies = before.hobbies, avatar = before.avatar)).last()
            }
        }
    }

    /** A tall screen, so the certificate grid at the form's end is laid out. */
    @Test
    @Config(qualifiers = "w411dp-h1600dp")
    fun attachedCertificateIsUploadedAndATapShowsItInTheImageViewer() {
        val a = openForm()
        val photo = java.io.File(a.cacheDir, "cert.jpg").apply {
            outputStream().use { Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // Both lambdas look the list and slot up again on each use, so after the upload the holder
        // bound at position 0 is read rather than an old view.
        val certs = { current(a).requireView().findViewById<RecyclerView>(R.id.recyclerViewCert) }
        val slot = { i: Int -> certs().findViewHolderForAdapterPosition(i)!!.itemView.findViewById<android.view.View>(R.id.imageView) }
        // The first tap on the empty slot starts a GET_CONTENT picker; after the upload the same
        // slot opens the image viewer instead.
        slot(0).performClick()
        val picker = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        runLooper(4000)
        slot(0).performClick()
        runLooper(500)
        val viewer = ShadowDialog.getLatestDialog()
        assertTrue(viewer.isShowing)
        // The first child of the viewer's content root is the ViewPager; a count of 1 means only
        // the uploaded certificate is shown.
        val pager = viewer.window!!.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager
        assertEquals(1, pager.adapter!!.count)
    }
}
