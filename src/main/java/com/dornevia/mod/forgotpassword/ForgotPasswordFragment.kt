/*
 * Screen where a user types an email to request a password reset code. initView binds the views
 * and the toolbar, and initListener routes typing, the keyboard Done action and the button into
 * forgotPass, which checks the text and asks the view model to send it. initObserve reacts to the
 * view model's state: Loading shows a progress dialog, Failure hides it and shows the error
 * description, and Success hides it, clears the state and navigates to the verify screen with the
 * returned identifiers. Both destroy callbacks clear the state and detach the click listeners.
 */
package com.dornevia.mod.forgotpassword

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.dornevia.mod.base.BaseFragment
import com.dornevia.mod.common.extensions.hideProgressDialog
import com.dornevia.mod.common.extensions.hideSoftKeyboard
import com.dornevia.mod.common.extensions.showProgressDialog
import com.dornevia.mod.common.extensions.validEmail
import com.dornevia.mod.common.view.dialog.DialogUtil
import com.dornevia.mod.core.delivery.Result
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject

class ForgotPasswordFragment : BaseFragment() {
    /**
     * Resolved lazily through Koin on first access.
     */
    private val viewModel: ForgotPasswordViewModel by inject()
    /**
     * These lateinit views are assigned only in initView; initListener and the destroy callbacks
     * read them, so initView must run first or access throws UninitializedPropertyAccessException.
     */
    private lateinit var usernameInput: TextInputEditText
    private lateinit var usernameInputLayout: TextInputLayout
    private lateinit var buttonGetOTP: View
    private lateinit var toolbar: MaterialToolbar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.forgot_pass_fragment, container, false)

    override fun initView(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // Lets the navigation graph drive the toolbar title and up button for the current
        // destination.
        NavigationUI.setupActionBarWithNavController(requireActivity() as AppCompatActivity, findNavController())

        usernameInput = view.findViewById(R.id.edt_input_phone)
        usernameInputLayout = view.findViewById(R.id.input_phone_layout)
        buttonGetOTP = view.findViewById(R.id.button_forgot_password)
    }

    override fun initListener() {
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        usernameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Any edit clears the validation error left by a previous attempt.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                usernameInputLayout.error = null
            }
        })
        // Only the Done action is consumed by returning true; other IME actions return false so
        // the system handles them as usual.
        usernameInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    forgotPass()
                    return@setOnEditorActionListener true
                }
            }
            false
        }
        buttonGetOTP.setOnClickListener { forgotPass() }
    }

    override fun initObserve() {
        viewModel.state.watch { state ->
            when (state) {
                is Result.Failure -> {
                    val error = state.reason
                    hideProgressDialog()
                    context?.let {
                        DialogUtil.message(it, getString(R.string.ui_common_notice),
                            error.errorDesc)
                    }
                }
                is Result.Success -> {
                    val nextVerify = state.successData
                    hideProgressDialog()
                    // The state is cleared before navigating so this handled success is not left
                    // pending in the view model.
                    viewModel.clearState()
                    // The typed text goes out as the phoneNumber argument, paired with the request
                    // id and next action from the response.
                    val action = ForgotPasswordFragmentDirections.actionForgotpasswordToVerity(usernameInput.text.toString(), nextVerify.request_id, nextVerify.next_action)
                    findNavController().navigate(action)
                }
                is Result.Loading -> showProgressDialog()
            }
        }
    }

    private fun forgotPass() {
        hideSoftKeyboard()
        val email = usernameInput.text.toString()
        when {
            // Empty input shows the empty-field error and sends nothing.
            TextUtils.isEmpty(email) -> {
                usernameInputLayout.error = getString(R.string.account_invalid_email_empty)
            }
            // The text is validated as an email, and that same text is what gets sent.
            email.validEmail() -> {
                viewModel.forgotPassword(email)
            }
            else -> {
                // Non-empty text that fails validEmail gets the invalid-email error instead.
                usernameInputLayout.error = getString(R.string.account_invalid_email)
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.clearState()
        toolbar.setNavigationOnClickListener(null)
        buttonGetOTP.setOnClickListener(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clearState()
        // Dialogs are dismissed here because they belong to this view, which is being torn down.
        DialogUtil.dismiss()
        hideProgressDialog()
        toolbar.setNavigationOnClickListener(null)
        buttonGetOTP.setOnClickListener(null)
    }
}
