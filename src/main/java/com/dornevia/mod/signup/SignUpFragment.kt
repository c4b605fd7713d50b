/*
 * Drives a sign-up screen that collects an email, a password and its confirmation, validates them
 * locally, and then asks the view model to check the email. initView binds the views and must run
 * before the other methods, because they use the lateinit fields it sets. initListener wires the
 * clear-on-edit watchers, the Done key and the button, and both the Done key and the button lead
 * to checkEmail. initObserve reacts to the view model's state. Loading shows a progress dialog,
 * Success moves on to the next screen with the typed values, and Failure shows the reason in a
 * dialog.
 */
package com.dornevia.mod.signup

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.dornevia.mod.base.BaseFragment
import com.dornevia.mod.common.extensions.clearEditTextColorfilter
import com.dornevia.mod.common.extensions.hideProgressDialog
import com.dornevia.mod.common.extensions.hideSoftKeyboard
import com.dornevia.mod.common.extensions.showProgressDialog
import com.dornevia.mod.common.extensions.validEmail
import com.dornevia.mod.common.view.dialog.DialogUtil
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.extensions.handlerLink
import com.dornevia.mod.navigation.MainNavGraphDirections
import com.dornevia.mod.signup.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject

internal class SignUpFragment : BaseFragment() {
    private lateinit var toolbar: MaterialToolbar
    private lateinit var usernameInput: TextInputEditText
    private lateinit var usernameInputLayout: TextInputLayout
    private lateinit var passwordInput: TextInputEditText
    private lateinit var passwordInputLayout: TextInputLayout
    private lateinit var repasswordInput: TextInputEditText
    private lateinit var repasswordInputLayout: TextInputLayout
    private lateinit var buttonSignup: View
    private lateinit var textTermPrivacy: TextView
    /**
     * Resolved through Koin on first access, and its state feeds the branches in initObserve.
     */
    private val viewModel: SignUpViewModel by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.signup_fragment, container, false)

    override fun initView(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        textTermPrivacy = view.findViewById(R.id.text_term_privacy_accept)

        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // Lets the nav controller set the action bar from the current destination; taps on the
        // navigation icon go through the toolbar listener set in initListener.
        NavigationUI.setupActionBarWithNavController(requireActivity() as AppCompatActivity, findNavController())
        // Despite the view ids, checkEmail validates this field as an email address.
        usernameInput = view.findViewById(R.id.edt_input_phone)
        usernameInputLayout = view.findViewById(R.id.input_phone_layout)
        passwordInput = view.findViewById(R.id.edt_input_pass)
        passwordInputLayout = view.findViewById(R.id.input_password_layout)
        repasswordInput = view.findViewById(R.id.edt_input_repass)
        repasswordInputLayout = view.findViewById(R.id.input_repassword_layout)
        buttonSignup = view.findViewById(R.id.button_signup)
    }

    override fun initListener() {
        toolbar.setNavigationOnClickListener { onNavigateUpClick() }
        textTermPrivacy.handlerLink(true) {
            hideSoftKeyboard()
            findNavController().navigate(MainNavGraphDirections.actionGlobalToTermsAndConditions())
        }
        // Each watcher clears only its own layout's error on any change, so an error set by
        // checkEmail disappears as soon as that field is edited.
        usernameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(c: CharSequence?, start: Int, before: Int, count: Int) {
                usernameInputLayout.error = null
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(c: CharSequence?, start: Int, before: Int, count: Int) {
                passwordInputLayout.error = null
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        repasswordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(c: CharSequence?, start: Int, before: Int, count: Int) {
                repasswordInputLayout.error = null
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        // Pressing Done on the last field runs the same validation as the button. Returning true
        // consumes the action, and any other action falls through to default handling.
        repasswordInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    checkEmail()
                    true
                }
                else -> false
            }
        }
        buttonSignup.setOnClickListener { onSignupClick() }
    }

    override fun initObserve() {
        viewModel.state.watch { result ->
            when (result) {
                is Result.Success -> {
                    hideProgressDialog()
                    // The values are read from the inputs when Success arrives, not captured when
                    // checkEmail ran.
                    val username = usernameInput.text.toString()
                    val password = passwordInput.text.toString()
                    findNavController().navigate(
                        SignUpFragmentDirections.actionSignupToSignUpInformationFragment(username, password)
                    )
                    // Resets the state after navigating, just as the failure dialog's OK handler
                    // does.
                    viewModel.clearState()

                }
                is Result.Failure -> {
                    hideProgressDialog()
                    // If the fragment has no context, no dialog is shown and the state is not
                    // cleared here.
                    context?.let {
                        DialogUtil.message(it, getString(R.string.ui_common_notice), result.reason.errorDesc, getString(R.string.action_ok)) { _, _ ->
                            viewModel.clearState()
                        }
                    }
                }

                is Result.Loading -> {
                    showProgressDialog()
                }
            }
        }
    }

    private fun onSignupClick() {
        checkEmail()
    }

    private fun checkEmail() {
        var isOk = true
        hideSoftKeyboard()
        val username = usernameInput.text.toString()
        val password = passwordInput.text.toString()
        // This local shadows the repasswordInput field with that field's text for the rest of the
        // method.
        val repasswordInput = repasswordInput.text.toString()
        when {
            TextUtils.isEmpty(username) -> {
                usernameInputLayout.error = getString(R.string.account_invalid_email_empty)
                isOk = false
            }
            // Reached only for a non-empty username, so the empty message wins over the format
            // message.
            !username.validEmail() -> {
                usernameInputLayout.error = getString(R.string.account_invalid_email)
                isOk = false
            }
            else -> {

            }
        }
        when {
            TextUtils.isEmpty(password) -> {
                passwordInputLayout.error = getString(R.string.account_invalid_password_empty)
                isOk = false
            }
            // The bounds are inclusive, so 8 to 45 characters pass. A 50-character password
            // containing a space gets this message, not the space one, because the first matching
            // branch wins.
            password.length < 8 || password.length > 45 -> {
                passwordInputLayout.error = getString(R.string.account_invalid_password)
                isOk = false
            }
            password.contains(" ") -> {
                passwordInputLayout.error = getString(R.string.account_invalid_password_space)
                isOk = false
            }
            else -> {

            }
        }

        when {
            // Compared against the raw password even when the password itself failed. Two empty
            // fields are equal and show no mismatch error.
            repasswordInput != password -> {
                repasswordInputLayout.error = getString(R.string.input_repassword_not_match)
                isOk = false
            }
            else -> {

            }
        }
        if (isOk) {
            viewModel.checkEmail(username)
        } else {
            // Applied to all three layouts whenever any check fails, including layouts whose field
            // passed.
            usernameInputLayout.clearEditTextColorfilter()
            passwordInputLayout.clearEditTextColorfilter()
            repasswordInputLayout.clearEditTextColorfilter()
        }
    }

    private fun onNavigateUpClick() {
        findNavController().navigateUp()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the view model state when the view is torn down, then detaches the toolbar and
        // button click listeners.
        viewModel.clearState()
        toolbar.setNavigationOnClickListener(null)
        buttonSignup.setOnClickListener(null)
    }

}
