/*
 * Lets the user set a new password after a forgotten-password flow. The user types it twice, the
 * fragment checks both entries locally, and it sends the password with the reset token from its
 * navigation arguments to ResetPasswordViewModel. The fragment then shows the outcome from the
 * view model's state: a progress dialog while loading, a toast and a step back on success, or a
 * message dialog on failure. initView must run before initListener and before any validation,
 * because it fills the lateinit view fields that those methods use.
 */
package com.dornevia.mod.forgotpassword

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.NavigationUI
import com.dornevia.mod.base.BaseFragment
import com.dornevia.mod.common.extensions.clearEditTextColorfilter
import com.dornevia.mod.common.extensions.hideProgressDialog
import com.dornevia.mod.common.extensions.showProgressDialog
import com.dornevia.mod.common.view.dialog.DialogUtil
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.extensions.toast
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject

class ResetPasswordFragment : BaseFragment() {
    private val viewModel: ResetPasswordViewModel by inject()
    private lateinit var toolbar: MaterialToolbar
    private lateinit var passInput: TextInputEditText
    private lateinit var passInputLayout: TextInputLayout
    private lateinit var passConfirmInput: TextInputEditText
    private lateinit var passConfirmInputLayout: TextInputLayout
    private lateinit var buttonReset: View
    /**
     * The arguments are resolved lazily through ResetPasswordFragmentArgs.fromBundle, so a missing
     * or null resetToken throws only when args is first read, here on a valid submit.
     */
    private val args: ResetPasswordFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.reset_password_fragment, container, false)
    }

    override fun initView(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // This must come after setSupportActionBar, since it binds the installed support action
        // bar's title and up button to the navigation controller.
        NavigationUI.setupActionBarWithNavController(requireActivity() as AppCompatActivity, findNavController())
        passInput = view.findViewById(R.id.edt_input_pass)
        passInputLayout = view.findViewById(R.id.input_password_layout)
        passConfirmInput = view.findViewById(R.id.edt_input_pass_confirm)
        passConfirmInputLayout = view.findViewById(R.id.input_password_confirm_layout)
        buttonReset = view.findViewById(R.id.button_reset)
    }

    /**
     * The two fields are checked one after the other, with no early return, so both can show
     * errors at once. For example, "abc" and "abd" give a length error on the password and a
     * mismatch error on the confirmation.
     */
    private fun resetPassword() {
        val password = passInput.text.toString()
        val passwordConfirm = passConfirmInput.text.toString()
        var isAllDataValid = true
        if (TextUtils.isEmpty(password)) {
            passInputLayout.error = getString(R.string.account_invalid_password_empty)
            isAllDataValid = false
        } else if (password.length < 8 || password.length > 45) {
            passInputLayout.error = getString(R.string.account_invalid_password)
            isAllDataValid = false
        } else if (password.contains(" ")) {
            passInputLayout.error = getString(R.string.account_invalid_password_space)
            isAllDataValid = false
        }
        if (TextUtils.isEmpty(passwordConfirm)) {
            passConfirmInputLayout.error = getString(R.string.account_invalid_password_empty)
            isAllDataValid = false
        } else if (password != passwordConfirm) {
            passConfirmInputLayout.error = getString(R.string.forgot_password_confirm_not_correct)
            isAllDataValid = false
        }
        // Only a fully valid form reaches the view model; otherwise nothing is sent and the layout
        // errors stay visible.
        if (isAllDataValid) {
            viewModel.resetPassword(args.resetToken, password)
        } else {
            passInputLayout.clearEditTextColorfilter()
            passConfirmInputLayout.clearEditTextColorfilter()
        }
    }

    override fun initListener() {
        buttonReset.setOnClickListener { resetPassword() }
        toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        passInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any edit clears that field's error, so a stale message disappears as soon as the
                // user starts correcting it.
                passInputLayout.error = null
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        passConfirmInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Cleared on its own, so the password field's error is kept until that field is
                // edited too.
                passConfirmInputLayout.error = null
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun initObserve() {
        // Loading opens the progress dialog, and both Success and Failure close it before showing
        // their result.
        viewModel.state.watch {
            when (it) {
                is Result.Success -> {
                    hideProgressDialog()
                    toast(getString(R.string.forgot_password_success))
                    // Returns to the previous destination once the password has been reset.
                    findNavController().navigateUp()
                }
                is Result.Loading -> {
                    showProgressDialog()
                }
                is Result.Failure -> {
                    hideProgressDialog()
                    // The Failure may arrive after the fragment has lost its context. In that case
                    // the message dialog is skipped, but the progress dialog has already been
                    // hidden.
                    context?.let { ctx ->
                        DialogUtil.message(
                            ctx,
                            getString(R.string.ui_common_notice),
                            it.reason.errorDesc
                        )
                    }
                }
            }
        }
    }

}
