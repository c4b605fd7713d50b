/*
 * Edits the signed-in user's profile: it fills the form from the locally stored profile, checks
 * each field live as the user types, and checks the whole form again before sending it to the view
 * model. Avatar photos go from ChoosePhotoHelper to the CropImage activity, come back through
 * onActivityResult, and are compressed into avatarFile, which is sent with the update. Certificate
 * images are picked with the GetContent launcher, compressed, and uploaded through the view model,
 * which feeds the certificate grid. Observers on the view model's flows drive the country
 * suggestions, the progress dialog, error dialogs and navigation after a successful save.
 */
package com.dornevia.mod.updateProfile

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.NumberPicker
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.dornevia.mod.choosePhotoHelper.ChoosePhotoHelper
import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.common.extensions.KeyboardUtils
import com.dornevia.mod.common.extensions.hideProgressDialog
import com.dornevia.mod.common.extensions.hideSoftKeyboard
import com.dornevia.mod.common.extensions.isAlphabet
import com.dornevia.mod.common.extensions.loadAvatar
import com.dornevia.mod.common.extensions.showProgressDialog
import com.dornevia.mod.common.extensions.validEmail
import com.dornevia.mod.common.extensions.validPhone
import com.dornevia.mod.common.extensions.validUrl
import com.dornevia.mod.common.utils.FilePath
import com.dornevia.mod.common.view.dialog.DialogUtil
import com.dornevia.mod.core.delivery.Reason
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.extensions.launchWhenStarted
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.extensions.toast
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.FileUploadType
import com.dornevia.mod.model.GenderType
import com.dornevia.mod.model.ModProfile
import com.dornevia.mod.updateProfile.adapter.AttachDecoration
import com.dornevia.mod.updateProfile.adapter.UpCertAdapter
import com.dornevia.mod.updateProfile.databinding.UpdateProfileFragmentBinding
import com.dornevia.mod.updateProfile.model.CertState
import com.dornevia.mod.updateProfile.model.UploadCert
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class UpdateProfileFragment :
    BaseFragmentBinding<UpdateProfileFragmentBinding>(UpdateProfileFragmentBinding::inflate) {

    /**
     * Shared source of the country list, the certificate list, the upload result and the update
     * state that initObserve collects. The form's validation and submit logic call into it.
     */
    internal val viewModel: UpdateProfileViewModel by inject()
    private val localStorage: LocalStorage by inject()

    /**
     * The display format is "dd-MM-yyyy" and the update format is "yyyy-MM-dd". Both are lateinit
     * and set in initView, so pickDateTime, update and showProfile must not run before initView.
     */
    private lateinit var dateFormatToShow: SimpleDateFormat
    private lateinit var dateFormatToUpdate: SimpleDateFormat

    /**
     * Stays null until onViewCreated builds it. Every forwarding call uses a safe call, so
     * permission, state or result events that arrive earlier are dropped.
     */
    private var choosePhotoHelper: ChoosePhotoHelper? = null

    /**
     * Built lazily on first use, which is when initView attaches it to the grid. Each of the three
     * action objects is given this fragment.
     */
    private val adapterCert by lazy {
        UpCertAdapter(
            ChooseCertificateAction(this),
            RemoveCertAction(this),
            ShowCertificateImagesAction(this)
        )
    }

    /**
     * Registered while the fragment's fields are initialised, because activity-result launchers
     * must be registered before the fragment reaches the created state. The chosen content Uri, or
     * null on cancel, goes to getCertificateLambda.
     */
    private val getCertificate =
        registerForActivityResult(ActivityResultContracts.GetContent(), ::getCertificateLambda)

    /**
     * Holds the compressed, cropped avatar. It stays null until the user picks and crops a photo,
     * and update passes it to updateProfile as it stands.
     */
    private var avatarFile: File? = null

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // The base call runs first. The same result is then passed to the photo helper so it can
        // continue a camera or gallery request that was waiting for permission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        choosePhotoHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the helper save its own pending state, which withState(savedInstanceState) restores
        // in onViewCreated after a recreation.
        choosePhotoHelper?.onSaveInstanceState(outState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Rebuilt on every view creation with the saved state. A non-null chosen photo Uri starts
        // a square (1:1) crop at full quality. Passing this fragment to start() makes the crop
        // result arrive in this fragment's onActivityResult. A null Uri does nothing.
        choosePhotoHelper = ChoosePhotoHelper.with(this)
            .asUri()
            .withState(savedInstanceState)
            .alwaysShowRemoveOption(false)
            .build { photoUri ->
                if (photoUri != null) {
                    // The cropped image is delivered to onActivityResult
                    CropImage.activity(photoUri)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setOutputCompressQuality(100)
                        .setAspectRatio(1, 1)
                        .start(requireActivity(), this)
                }
            }
    }

    /**
     * Splits activity results by request code: crop results are handled here, and every other code
     * goes to the photo helper.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // A cancelled crop (any code other than RESULT_OK) is ignored without a message.
            if (resultCode == Activity.RESULT_OK) {
                // Any null step in result, uri or path falls through to the fixed toast. Otherwise
                // the avatar spinner is shown, and compressImage hides it when it finishes.
                CropImage.getActivityResult(data)?.uri?.path?.let { path ->
                    showProgress()
                    compressImage(path)
                } ?: toast("203")
            }
        } else {
            // This also receives the Matisse result from pickImage, because REQUEST_CODE_ATTACH is
            // not the crop code.
            choosePhotoHelper?.onActivityResult(requestCode, resultCode, data)
        }
    }

    internal fun chooseCertificate() {
        // Limits the picker to image MIME types. The result is delivered through the launcher
        // registered in getCertificate.
        getCertificate.launch("image/*")
    }

    /**
     * A null Uri (picker cancelled) or a Uri that FilePath cannot turn into a file path ends here,
     * with no upload and no message.
     */
    private fun getCertificateLambda(uri: Uri?) {
        uri?.let {
            FilePath.pathFromUri(requireContext(), uri)?.let { path ->
                compressCertificate(path)
            }
        }
    }

    private fun pickImage() {
        // Opens the Matisse gallery for one image, with the camera allowed. Captured photos go
        // through the FileProvider authority "<package name>.provider". The result returns under
        // REQUEST_CODE_ATTACH.
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .countable(true)
            .capture(true)
            .captureStrategy(
                CaptureStrategy(false, "${context?.applicationContext?.packageName}.provider")
            )
            .showSingleMediaType(true)
            .maxSelectable(1)
            .imageEngine(GlideEngine())
            .autoHideToolbarOnSingleTap(true)
            .showPreview(false)
            .forResult(REQUEST_CODE_ATTACH)
    }

    internal fun pickDateTime() {
        // The picker opens on today's date unless the birthday field already holds a date that
        // parses.
        val currentDateTime = Calendar.getInstance()
        var startYear = currentDateTime.get(Calendar.YEAR)
        var startMonth = currentDateTime.get(Calendar.MONTH)
        var startDay = currentDateTime.get(Calendar.DAY_OF_MONTH)

        val birthday = binding.inputBirthday.editText?.text.toString()

        // A field value that cannot be parsed in the "dd-MM-yyyy" display format is logged and
        // skipped, leaving the start date at today.
        if (!TextUtils.isEmpty(birthday)) {
            try {
                dateFormatToShow.parse(birthday)?.let { dateBirthday ->
                    currentDateTime.time = dateBirthday
                    startYear = currentDateTime.get(Calendar.YEAR)
                    startMonth = currentDateTime.get(Calendar.MONTH)
                    startDay = currentDateTime.get(Calendar.DAY_OF_MONTH)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // DatePicker months are zero-based, so the callback adds one. Choosing day 5 of month
        // index 2 in year 1990 writes "05-03-1990", which dateFormatToShow can parse again later.
        DatePickerDialog(
            requireContext(),
            { _, year, month, dayOfMonth ->
                binding.inputBirthday.editText?.setText(
                    String.format("%02d-%02d-%s", dayOfMonth, month + 1, year)
                )
            }, startYear, startMonth, startDay
        ).apply {
            // Setting the maximum to now blocks future birthdays in the picker.
            datePicker.maxDate = Calendar.getInstance().timeInMillis
            show()
        }
    }

    internal fun pickYear() {
        // Shows a dialog with a number picker for the year the user's teaching experience started.
        // The field is filled only when OK is pressed; Cancel leaves it as it was.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.english_teaching_experiences)
            .apply {
                val currentTime = Calendar.getInstance()
                val year = currentTime.get(Calendar.YEAR)
                // Non-numeric or empty text falls back to the current year.
                val defaultYear = binding.edtExperienceYear.text.toString().toIntOrNull() ?: year
                val numberPicker = NumberPicker(requireContext()).apply {
                    val currentYear = currentTime.get(Calendar.YEAR)
                    wrapSelectorWheel = false
                    // With current year Y, the wheel runs from Y - 50 to Y and does not wrap past
                    // either end.
                    minValue = currentYear - 50
                    maxValue = currentYear
                    value = defaultYear
                }
                setView(numberPicker)
                setNegativeButton(android.R.string.cancel) { _, _ -> }
                setPositiveButton(android.R.string.ok) { _, _ ->
                    binding.edtExperienceYear.setText(numberPicker.value.toString())
                }
            }.show()
    }

    override fun initView(view: View) {
        // Both formats use the device locale. showProfile, pickDateTime and update convert between
        // them.
        dateFormatToShow = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        dateFormatToUpdate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (requireActivity() as AppCompatActivity).setupActionBarWithNavController(
            NavHostFragment.findNavController(
                this
            )
        )

        // Certificates are shown in a three-column grid with a half-margin gap from
        // AttachDecoration.
        binding.recyclerViewCert.run {
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(AttachDecoration(resources.getDimensionPixelOffset(R.dimen.default_half_margin)))
            adapter = adapterCert
        }

        // Starts loading countries. The result arrives through stateCountries in initObserve and
        // fills the country suggestions.
        viewModel.getCountries()
    }

    /**
     * The touch listeners below consume every event without calling performClick, which is what
     * this lint check flags.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        binding.profileAvatar.setOnClickListener {
            choosePhotoHelper?.showChooser()
        }

        binding.buttonUpdateProfile.setOnClickListener {
            update()
        }

        binding.inputFullName.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Full-name errors are only cleared while typing; the length check runs only in
                // update.
                binding.inputFullName.error = null
            }
        })

        binding.inputShortName.editText?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Live short-name check: empty, then length 3 to 50, then alphabet-only. The first
                // rule that fails sets the error. update applies a stricter set of rules on
                // submit.
                val name = s.toString().trim()
                binding.inputShortName.error = when {
                    name.isEmpty() -> getString(R.string.warning_name_empty)
                    (name.length < 3 || name.length > 50) -> getString(R.string.warning_name_length)
                    !name.isAlphabet() -> getString(R.string.warning_name_alphabet)
                    else -> null
                }
            }
        })

        binding.inputBirthday.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                binding.inputBirthday.error = null
            }
        })

        // Focus reached without a touch, such as keyboard navigation, opens the date picker.
        // Clearing focus lets the next focus event fire again.
        binding.inputBirthday.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.inputBirthday.editText?.let { KeyboardUtils.hideSoftInput(it) }
                binding.inputBirthday.editText?.clearFocus()
                pickDateTime()
            }
        }

        // Returning true swallows every touch, so the field never takes focus or shows the
        // keyboard from a tap. Only a completed single tap opens the picker.
        binding.inputBirthday.setOnTouchListener(object : View.OnTouchListener {
            private val mGestureDetector =
                GestureDetector(
                    context,
                    object : GestureDetector.SimpleOnGestureListener() {
                        override fun onSingleTapUp(e: MotionEvent): Boolean {
                            pickDateTime()
                            return true
                        }
                    })

            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                mGestureDetector.onTouchEvent(event)
                return true
            }
        })

        binding.inputPhoneNumber.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Re-runs validPhone on every change, so the error appears and disappears as the
                // user types.
                binding.inputPhoneNumber.error =
                    if (s.toString().validPhone()) null else getString(R.string.account_invalid_phone_number)
            }
        })

        binding.inputFacebookAccount.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.inputFacebookAccount.error = null
            }
        })

        binding.inputCertificates.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Whitespace-only text counts as empty.
                binding.inputCertificates.error =
                    if (TextUtils.isEmpty(s.toString().trim())) getString(R.string.warning_certificates_empty) else null
            }
        })

        binding.inputCountry.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // While the country suggestions are missing or empty, every edit asks the view
                // model to reload them. This retries a failed first load.
                if (binding.edtInputCountry.adapter == null || binding.edtInputCountry.adapter.isEmpty) {
                    viewModel.reloadCountries()
                }
                val countryText = s.toString().trim()
                // Empty text and a name that countryValid rejects both show the same message.
                binding.inputCountry.error = when {
                    TextUtils.isEmpty(countryText) -> getString(R.string.warning_country_empty)
                    !viewModel.countryValid(countryText) -> getString(R.string.warning_country_empty)
                    else -> null
                }
            }
        })

        binding.inputCityProvince.editText?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                binding.inputCityProvince.error = when {
                    TextUtils.isEmpty(s.toString().trim()) -> getString(R.string.warning_city_empty)
                    else -> null
                }
            }
        })

        // Same pattern as the birthday field: focus or a single tap opens pickYear instead of the
        // keyboard.
        binding.edtExperienceYear.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                KeyboardUtils.hideSoftInput(binding.edtExperienceYear)
                binding.edtExperienceYear.clearFocus()
                pickYear()
            }
        }

        binding.edtExperienceYear.setOnTouchListener(object : View.OnTouchListener {
            private val mGestureDetector =
                GestureDetector(
                    context,
                    object : GestureDetector.SimpleOnGestureListener() {
                        override fun onSingleTapUp(e: MotionEvent): Boolean {
                            pickYear()
                            return true
                        }
                    })

            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                mGestureDetector.onTouchEvent(event)
                return true
            }
        })

        binding.edtExperienceYear.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // The year field is only checked for being empty; pickYear limits the values it
                // can write.
                binding.edtExperienceYear.error =
                    when {
                        TextUtils.isEmpty(s.toString().trim()) -> getString(R.string.warning_job_empty)
                        else -> null
                    }
            }
        })

        binding.inputHobbies.editText?.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                binding.inputHobbies.error = when {
                    TextUtils.isEmpty(s.toString().trim()) -> getString(R.string.warning_hobbies_empty)
                    else -> null
                }
            }
        })

        binding.inputPayonnerAcc.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Live check of the payout account: it must not be empty and must pass validEmail.
                val payoneerAccount = s.toString().trim()
                binding.inputPayonnerAcc.error = when {
                    TextUtils.isEmpty(payoneerAccount) -> getString(R.string.warning_payoneer)
                    !payoneerAccount.validEmail() -> {
                        getString(R.string.warning_paypal_invalid_email)
                    }
                    else -> null
                }
            }
        })

        // Runs after all the watchers above are attached, so filling the fields from the stored
        // profile also runs the live checks and shows errors for stored values that fail them.
        // Nothing is filled if no profile is stored.
        val savedLocalProfile = localStorage.getProfile()
        savedLocalProfile?.let {
            showProfile(it)
        }
    }

    override fun initObserve() {
        // Each successful country load swaps in a new suggestion adapter. Entries are "<emoji>
        // <name>", the same shape showProfile writes into the field.
        viewModel.stateCountries.onEach { result ->
            if (result is Result.Success) {
                val countries = result.successData
                // The current text is read before the adapter changes and written back afterwards,
                // so the user's input is kept. Writing it back fires the field's text watchers
                // again.
                val textCountry = binding.edtInputCountry.text
                val displays = countries.map { item ->
                    "${item.emoji} ${item.name}"
                }

                binding.edtInputCountry.setAdapter(
                    ArrayAdapter(
                        requireActivity(),
                        android.R.layout.simple_list_item_1,
                        displays
                    )
                )

                binding.edtInputCountry.setText(textCountry)
            }
        }.launchWhenStarted(viewLifecycleOwner)

        // Success closes the progress dialog, shows a toast and leaves the screen. Failure closes
        // the dialog and shows the reason's errorDesc. Loading opens the progress dialog.
        viewModel.state.watch {
            when (it) {
                is Result.Success -> {
                    hideProgressDialog()
                    toast(getString(R.string.update_success))
                    findNavController().navigateUp()
                }
                is Result.Failure -> {
                    it.reason.also { reason ->
                        hideProgressDialog()
                        context?.let {
                            DialogUtil.message(
                                it,
                                getString(R.string.ui_common_notice),
                                reason.errorDesc,
                                getString(R.string.action_ok)
                            )
                        }
                    }
                }
                is Result.Loading -> {
                    showProgressDialog()
                }
            }
        }

        // The grid shows whatever list the view model currently holds, including the one
        // showProfile sets through updateCert.
        viewModel.certificate.onEach { items ->
            adapterCert.submitList(items)
        }.launchWhenStarted(viewLifecycleOwner)

        // Only upload failures are handled here. Success and loading are left to the certificate
        // list flow.
        viewModel.uploadCert.onEach { result ->
            if (result is Result.Failure) {
                uploadCertificateError(result.reason)
            }
        }.launchWhenStarted(viewLifecycleOwner)
    }

    /**
     * Runs every check even after one fails, so all field errors show at once. Each check either
     * sets an error and forces isValidate to false, or keeps its current value.
     */
    private fun update() {
        hideSoftKeyboard()

        val name = binding.inputFullName.editText?.text.toString().trim()
        val shortName = binding.inputShortName.editText?.text.toString().trim()
        val phone = binding.inputPhoneNumber.editText?.text.toString().trim()
        val payPal = binding.inputPayonnerAcc.editText?.text.toString().trim()
        // Unlike the other fields, the link is not trimmed, so surrounding spaces reach validUrl
        // and updateProfile.
        val facebookAccount = binding.inputFacebookAccount.editText?.text.toString()
        val experience = binding.edtExperienceYear.text.toString().trim()
        val countryName = binding.edtInputCountry.text.toString().trim()
        val cityOrProvince = binding.inputCityProvince.editText?.text.toString().trim()
        val hobbies = binding.inputHobbies.editText?.text.toString().trim()
        val aboutMe = binding.edtAboutMe.text.toString().trim()
        val certificates = binding.inputCertificates.editText?.text.toString().trim()

        // An unchecked radio group gives -1, which maps to null and fails the gender check below.
        val gender = when (binding.genderRadioGroup.checkedRadioButtonId) {
            R.id.radio_male -> GenderType.MALE
            R.id.radio_female -> GenderType.FEMALE
            R.id.radio_other -> GenderType.OTHER
            else -> null
        }

        var isValidate = true

        // Full name must be 3 to 50 characters after trimming, counting inner spaces. The error
        // text is only set on failure.
        val isFullNameValidate = when {
            name.length >= 3 && name.length <= 50 -> true
            else -> {
                binding.inputFullName.error = getString(R.string.warning_full_name_length)
                false
            }
        }
        isValidate = isValidate && isFullNameValidate

        // On submit the short name is checked in order: empty, contains a space, length 3 to 10,
        // alphabet-only. Only the first failing rule's message is shown.
        isValidate = when {
            shortName.isEmpty() -> {
                binding.inputShortName.error = getString(R.string.warning_name_empty)
                false
            }
            shortName.contains(" ") -> {
                binding.inputShortName.error = getString(R.string.warning_name_space)
                false
            }
            shortName.length < 3 || shortName.length > 10 -> {
                binding.inputShortName.error =
                    getString(R.string.warning_name_length)
                false
            }
            !shortName.isAlphabet() -> {
                binding.inputShortName.error = getString(R.string.warning_name_alphabet)
                false
            }
            else -> isValidate
        }

        val birthday = binding.inputBirthday.editText?.text.toString()
        // Converts the shown "dd-MM-yyyy" text to "yyyy-MM-dd", for example "05-03-1990" to
        // "1990-03-05". Empty or unparseable text becomes "", which the next check reports as a
        // missing birthday.
        val dateUpdate = if (!TextUtils.isEmpty(birthday)) {
            try {
                dateFormatToShow.parse(birthday)?.let { date ->
                    val result = dateFormatToUpdate.format(date)
                    result
                } ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        } else {
            ""
        }

        isValidate = when {
            dateUpdate.isEmpty() -> {
                binding.inputBirthday.error = getString(R.string.warning_birthday)
                false
            }
            else -> isValidate
        }

        // The gender radio group has no error field, so a toast is used instead.
        isValidate = when {
            gender == null -> {
                toast(getString(R.string.warning_gender))
                false
            }
            else -> isValidate
        }

        isValidate = when {
            !phone.validPhone() -> {
                binding.inputPhoneNumber.error = getString(R.string.account_invalid_phone_number)
                false
            }
            else -> {
                isValidate
            }
        }

        isValidate = when {
            experience.isEmpty() -> {
                binding.edtExperienceYear.error = getString(R.string.warning_job_empty)
                false
            }
            else -> {
                isValidate
            }
        }

        isValidate = when {
            hobbies.isEmpty() -> {
                binding.inputHobbies.error = getString(R.string.warning_hobbies_empty)
                false
            }
            else -> {
                isValidate
            }
        }

        isValidate = when {
            // The country text must be non-empty and accepted by the view model's countryValid.
            countryName.isEmpty() || !viewModel.countryValid(countryName) -> {
                binding.inputCountry.error = getString(R.string.warning_country_empty)
                false
            }
            else -> isValidate
        }

        isValidate = when {
            cityOrProvince.isEmpty() -> {
                binding.inputCityProvince.error = getString(R.string.warning_city_empty)
                false
            }
            else -> isValidate
        }

        isValidate = when {
            aboutMe.isEmpty() -> {
                binding.edtAboutMe.error = getString(R.string.warning_about_me)
                false
            }
            else -> isValidate
        }

        isValidate = when {
            payPal.isEmpty() -> {
                binding.inputPayonnerAcc.error = getString(R.string.warning_payoneer)
                false
            }
            // The payout account must also pass validEmail; the empty case above is checked first
            // so it gets its own message.
            !payPal.validEmail() -> {
                binding.inputPayonnerAcc.error = getString(R.string.warning_paypal_invalid_email)
                false
            }
            else -> isValidate
        }

        isValidate = when {
            certificates.isEmpty() -> {
                binding.inputCertificates.error = getString(R.string.warning_certificates_empty)
                false
            }
            else -> isValidate
        }

        isValidate = when {
            // The link is optional: an empty value passes, and any other value must pass validUrl.
            facebookAccount.isNotEmpty() && !facebookAccount.validUrl() -> {
                binding.inputFacebookAccount.error =
                    getString(R.string.warning_facebook_link_invalid)
                false
            }
            else -> isValidate
        }

        // Reaching this branch means gender was non-null, because a null gender set isValidate to
        // false above.
        if (isValidate) {
            viewModel.updateProfile(
                name,
                shortName,
                gender!!,
                dateUpdate,
                phone,
                payPal,
                cityOrProvince,
                hobbies,
                facebookAccount,
                certificates,
                countryName,
                aboutMe,
                experience,
                avatarFile
            )
        } else {
            // Shown once for any failed check, in addition to the field errors set above.
            toast(getText(R.string.info_form_invalid))
        }
    }

    private fun compressCertificate(path: String) {
        // Runs in the fragment's lifecycle scope, so the coroutine is cancelled if the fragment is
        // destroyed. compressingCert is called before compressing so the view model knows work is
        // under way. The compressed file is then uploaded as a certificate.
        lifecycleScope.launch {
            viewModel.compressingCert()
            val file = Compressor.compress(requireContext(), File(path)) {
                default()
            }
            viewModel.uploadCertificate(file, FileUploadType.CERTIFICATES)
        }
    }

    private fun compressImage(path: String) {
        lifecycleScope.launch {
            // Compresses with Compressor's default settings. The result replaces any earlier
            // avatarFile, so only the most recent crop is sent by update.
            avatarFile = Compressor.compress(requireContext(), File(path)) {
                default()
            }
            // Shows the compressed file right away by decoding it into a bitmap, without reloading
            // the avatar from the network.
            avatarFile?.let { file ->
                binding.profileAvatar.scaleType = ImageView.ScaleType.CENTER_CROP
                binding.profileAvatar.setImageBitmap(
                    BitmapFactory.decodeFile(file.absolutePath)
                )
            }
            // Ends the spinner that onActivityResult started before calling this method.
            hideProgress()
        }
    }

    private fun showProgress() {
        binding.progressBarAvatar.visible()
    }

    private fun hideProgress() {
        binding.progressBarAvatar.gone()
    }

    /**
     * Copies a stored profile into the form and seeds the certificate list. Because the watchers
     * are already attached, each setText also runs that field's live check.
     */
    private fun showProfile(profile: ModProfile) {
        binding.profileAvatar.scaleType = ImageView.ScaleType.CENTER_CROP
        binding.profileAvatar.loadAvatar(profile.avatar)
        binding.inputFullName.editText?.setText(profile.full_name)
        binding.inputShortName.editText?.setText(profile.name)
        binding.inputEmail.editText?.setText(profile.email)
        binding.inputPhoneNumber.editText?.setText(profile.phone)
        binding.inputHobbies.editText?.setText(profile.hobbies)
        binding.inputFacebookAccount.editText?.setText(profile.facebook_acc)
        binding.inputCityProvince.editText?.setText(profile.city_province)
        binding.inputCertificates.editText?.setText(profile.certificate_text)
        binding.inputPayonnerAcc.editText?.setText(profile.payoneer_acc)
        binding.edtAboutMe.setText(profile.about_me)
        // Written as "<emoji> <name>" to match the country suggestion entries built in
        // initObserve.
        binding.edtInputCountry.setText(
            String.format("%s %s", profile.country_emoji, profile.country_name)
        )
        // Only the first experience job's start_time is shown. A null or empty list leaves the
        // year field unchanged.
        profile.exp_jobs?.firstOrNull()?.let { expJob ->
            binding.edtExperienceYear.setText(expJob.start_time)
        }

        if (!TextUtils.isEmpty(profile.birthday)) {
            try {
                // Converts the stored "yyyy-MM-dd" birthday to the display format, for example
                // "1990-03-05" to "05-03-1990". A parse failure is logged and leaves the field
                // empty.
                dateFormatToUpdate.parse(profile.birthday!!)?.let { date ->
                    val shortDate = dateFormatToShow.format(date)
                    binding.inputBirthday.editText?.setText(shortDate)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Any other gender value, including null, leaves the radio group unchecked.
        when (profile.gender) {
            GenderType.MALE -> binding.genderRadioGroup.check(R.id.radio_male)
            GenderType.FEMALE -> binding.genderRadioGroup.check(R.id.radio_female)
            GenderType.OTHER -> binding.genderRadioGroup.check(R.id.radio_other)
            else -> {}
        }

        // Ids are the current time plus the index, so they differ within one list; at time T,
        // three certificates get T, T+1 and T+2. With no certificates, the list holds a single
        // entry in state None.
        val list = if (!profile.certificates.isNullOrEmpty()) {
            profile.certificates!!
                .mapIndexed { index, certificate ->
                    val id = System.currentTimeMillis() + index
                    UploadCert(id, CertState.Server(certificate))
                }
        } else {
            listOf(
                UploadCert(
                    System.currentTimeMillis(),
                    CertState.None
                )
            )
        }

        // Passes the seeded list to the view model, which publishes it through the certificate
        // flow that fills the grid.
        viewModel.updateCert(list)
    }

    /**
     * Does nothing if the fragment is detached. Otherwise shows the reason's errorDesc in a notice
     * dialog.
     */
    private fun uploadCertificateError(reason: Reason) {
        context?.let {
            DialogUtil.message(
                it,
                getString(R.string.ui_common_notice),
                reason.errorDesc
            )
        }
    }

    companion object {
        /**
         * Request code used only by pickImage. Its result reaches onActivityResult and is passed
         * to the photo helper.
         */
        private const val REQUEST_CODE_ATTACH = 1234
    }
}
