/*
 * Second sign-up screen: it gathers the profile fields, certificate images and an optional avatar,
 * validates them, and sends one signup call with the email and password passed in from the first
 * step. Picked images go through one shared picker. The pickAvatar flag, set just before each
 * launch, tells the callback whether the compressed file becomes the avatar or an uploaded
 * certificate. The view model's countries, certificate list and signup state flows drive the
 * country dropdown, the certificate grid and navigation to the success screen.
 */
package com.dornevia.mod.signup

import android.app.DatePickerDialog
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.dornevia.mod.R
import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.common.extensions.hideProgressDialog
import com.dornevia.mod.common.extensions.hideSoftKeyboard
import com.dornevia.mod.common.extensions.isAlphabet
import com.dornevia.mod.common.extensions.showProgressDialog
import com.dornevia.mod.common.extensions.validEmail
import com.dornevia.mod.common.extensions.validPhone
import com.dornevia.mod.common.extensions.validUrl
import com.dornevia.mod.common.utils.FilePath
import com.dornevia.mod.common.view.dialog.DialogUtil
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.extensions.launchWhenStarted
import com.dornevia.mod.extensions.toast
import com.dornevia.mod.model.FileUploadType
import com.dornevia.mod.model.GenderType
import com.dornevia.mod.signup.adapter.AttachDecoration
import com.dornevia.mod.signup.adapter.UpCertAdapter
import com.dornevia.mod.signup.databinding.SignupInformationFragmentBinding
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.io.File
import java.util.Calendar

/** Step 2 of sign up: the profile, certificates and avatar, then the signup request. */
class SignUpInformationFragment :
    BaseFragmentBinding<SignupInformationFragmentBinding>(SignupInformationFragmentBinding::inflate) {
    private val viewModel: SignUpInformationViewModel by inject()
    private val args: SignUpInformationFragmentArgs by navArgs()
    /**
     * Stays null until an avatar is picked, and is then passed to signup as it is.
     */
    private var avatarFile: File? = null
    /**
     * Must be set right before getImage.launch, because the result callback reads it later to
     * route the picked file.
     */
    private var pickAvatar = false

    /**
     * A cancelled pick gives a null uri, and a uri with no resolvable path also returns here; both
     * leave the avatar and the certificates unchanged.
     */
    private val getImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        val path = uri?.let { FilePath.pathFromUri(requireContext(), it) } ?: return@registerForActivityResult
        lifecycleScope.launch {
            // Only the certificate path notifies the view model before compression starts; the
            // avatar path never calls it.
            if (!pickAvatar) viewModel.compressingCert()
            // Compression suspends inside lifecycleScope and returns the file it produced, which
            // is the file that gets shown or uploaded.
            val file = Compressor.compress(requireContext(), File(path)) { default() }
            if (pickAvatar) {
                avatarFile = file
                binding.profileAvatar.setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
            } else viewModel.uploadCertificate(file, FileUploadType.CERTIFICATES)
        }
    }

    private val adapterCert by lazy {
        // The callbacks in order: the add tile opens the picker for a certificate, removal goes to
        // the view model, and the third event is ignored.
        UpCertAdapter({ pickAvatar = false; getImage.launch("image/*") }, viewModel::removeCert, { _, _, _ -> })
    }

    override fun initView(view: View) {
        // Certificates show three to a row.
        binding.recyclerViewCert.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerViewCert.addItemDecoration(AttachDecoration(resources.getDimensionPixelOffset(R.dimen.default_half_margin)))
        binding.recyclerViewCert.adapter = adapterCert
        // Loads the countries that fill the dropdown once stateCountries succeeds.
        viewModel.getCountries()
    }

    override fun initListener() {
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        binding.profileAvatar.setOnClickListener { pickAvatar = true; getImage.launch("image/*") }
        binding.inputBirthday.editText?.setOnClickListener {
            val now = Calendar.getInstance()
            // The picker opens on today's date each time, not on the field's value. Months count
            // from 0, so month index 2 and day 5 are written as -03-05.
            DatePickerDialog(requireContext(), { _, y, m, d ->
                binding.inputBirthday.editText?.setText(String.format("%d-%02d-%02d", y, m + 1, d))
            }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
        }
        // A tap on the country field fetches the countries again.
        binding.edtInputCountry.setOnClickListener { viewModel.reloadCountries() }
        binding.buttonSignup.setOnClickListener { signup() }
    }

    override fun initObserve() {
        // Only a success replaces the dropdown adapter. Each entry reads "<flag> <name>", the form
        // that countryValid and the substringAfter in signup expect.
        viewModel.stateCountries.onEach { result ->
            if (result is Result.Success) binding.edtInputCountry.setAdapter(
                ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, result.successData.map { "${it.emoji} ${it.name}" })
            )
        }.launchWhenStarted(viewLifecycleOwner)
        viewModel.certificate.onEach { adapterCert.submitList(it) }.launchWhenStarted(viewLifecycleOwner)
        // Success moves on to the success screen; Failure keeps the form filled and shows the
        // reason's errorDesc in a dialog.
        viewModel.state.onEach { result ->
            when (result) {
                is Result.Loading -> showProgressDialog()
                is Result.Success -> {
                    hideProgressDialog()
                    findNavController().navigate(R.id.action_signup_to_signUpSuccessFragment)
                }
                is Result.Failure -> {
                    hideProgressDialog()
                    DialogUtil.message(context, getString(R.string.ui_common_notice), result.reason.errorDesc)
                }
            }
        }.launchWhenStarted(viewLifecycleOwner)
    }

    /** The checks of the profile screen; every invalid field shows its error at once. */
    private fun signup() {
        hideSoftKeyboard()
        val b = binding
        val name = b.inputFullName.editText?.text.toString().trim()
        val shortName = b.inputShortName.editText?.text.toString().trim()
        val birthday = b.inputBirthday.editText?.text.toString().trim()
        val phone = b.inputPhoneNumber.editText?.text.toString().trim()
        val payoneer = b.inputPayonnerAcc.editText?.text.toString().trim()
        val facebook = b.inputFacebookAccount.editText?.text.toString()
        val experience = b.edtExperienceYear.text.toString().trim()
        val country = b.edtInputCountry.text.toString().trim()
        val city = b.inputCityProvince.editText?.text.toString().trim()
        val hobbies = b.inputHobbies.editText?.text.toString().trim()
        val aboutMe = b.edtAboutMe.text.toString().trim()
        val certificates = b.inputCertificates.editText?.text.toString().trim()
        // With no radio button checked, gender is null, and the gender check reports that by toast
        // because there is no field to mark.
        val gender = when (b.genderRadioGroup.checkedRadioButtonId) {
            R.id.radio_male -> GenderType.MALE
            R.id.radio_female -> GenderType.FEMALE
            R.id.radio_other -> GenderType.OTHER
            else -> null
        }
        // Errors from the previous attempt are cleared first, so only this run's failures stay
        // visible.
        listOf(b.inputFullName, b.inputBirthday, b.inputPhoneNumber, b.inputHobbies, b.inputCountry, b.inputCityProvince,
            b.inputPayonnerAcc, b.inputCertificates, b.inputFacebookAccount).forEach { it.error = null }
        b.edtExperienceYear.error = null
        b.edtAboutMe.error = null
        var ok = true
        // Records a failure without stopping, so every check runs and all invalid fields are
        // marked at once.
        fun check(valid: Boolean, show: () -> Unit) { if (!valid) { show(); ok = false } }
        check(name.length in 3..50) { b.inputFullName.error = getString(R.string.warning_full_name_length) }
        // The first matching rule sets the message: "ab cd" shows the space warning, not the
        // length one, and "ab" shows the length warning.
        b.inputShortName.error = when {
            shortName.isEmpty() -> getString(R.string.warning_name_empty)
            shortName.contains(" ") -> getString(R.string.warning_name_space)
            shortName.length < 3 || shortName.length > 10 -> getString(R.string.warning_name_length)
            !shortName.isAlphabet() -> getString(R.string.warning_name_alphabet)
            else -> null
        }
        // The short name skips check, so its failure must clear ok here.
        if (b.inputShortName.error != null) ok = false
        check(birthday.isNotEmpty()) { b.inputBirthday.error = getString(R.string.warning_birthday) }
        check(gender != null) { toast(getString(R.string.warning_gender)) }
        check(phone.validPhone()) { b.inputPhoneNumber.error = getString(R.string.account_invalid_phone_number) }
        check(experience.isNotEmpty()) { b.edtExperienceYear.error = getString(R.string.warning_job_empty) }
        check(hobbies.isNotEmpty()) { b.inputHobbies.error = getString(R.string.warning_hobbies_empty) }
        // A country typed by hand that countryValid rejects fails here even when it is not empty.
        check(country.isNotEmpty() && viewModel.countryValid(country)) { b.inputCountry.error = getString(R.string.warning_country_empty) }
        check(city.isNotEmpty()) { b.inputCityProvince.error = getString(R.string.warning_city_empty) }
        check(aboutMe.isNotEmpty()) { b.edtAboutMe.error = getString(R.string.warning_about_me) }
        // An empty Payoneer field fails only this check, since the next one passes on empty; a
        // non-empty invalid value fails only the next one.
        check(payoneer.isNotEmpty()) { b.inputPayonnerAcc.error = getString(R.string.warning_payoneer) }
        check(payoneer.isEmpty() || payoneer.validEmail()) { b.inputPayonnerAcc.error = getString(R.string.warning_paypal_invalid_email) }
        check(certificates.isNotEmpty()) { b.inputCertificates.error = getString(R.string.warning_certificates_empty) }
        // Facebook is optional: empty passes, and anything else must be a valid URL.
        check(facebook.isEmpty() || facebook.validUrl()) { b.inputFacebookAccount.error = getString(R.string.warning_facebook_link_invalid) }
        // One summary toast follows all the field errors.
        if (!ok) {
            toast(getText(R.string.info_form_invalid))
            return
        }
        // gender is non-null here, since a null gender would have cleared ok above; email and
        // password come from the navigation arguments of the first step.
        viewModel.signup(
            email = args.userName, password = args.password, fullName = name, shortName = shortName,
            gender = gender!!, birthDay = birthday, phoneNumber = phone, payoneerAcc = payoneer,
            cityProvince = city, hobbies = hobbies, facebook_acc = facebook, certificate_text = certificates,
            // The field shows "<flag> <name>" (countryValid needs both); the view model matches the name's start.
            country = country.substringAfter(" "), aboutMe = aboutMe, exp_job_since = experience, avatarFile = avatarFile
        )
    }
}
