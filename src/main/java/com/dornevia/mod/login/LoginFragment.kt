/*
 * Runs the login screen: it checks the email and password fields locally, asks LoginViewModel to
 * log in and follows its state. initListener wires the keyboard's done key, the login button and
 * the two navigation links. initObserve watches the view model's state: it shows a progress dialog
 * while Loading, goes home on Success and shows the error text in a dialog on Failure.
 * onDestroyView closes that watch and calls clearState.
 */
package com.dornevia.mod.login

import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.findNavController
import com.dornevia.mod.R
import com.dornevia.mod.common.base.BaseFragmentBinding
import com.dornevia.mod.common.extensions.hideProgressDialog
import com.dornevia.mod.common.extensions.hideSoftKeyboard
import com.dornevia.mod.common.extensions.showProgressDialog
import com.dornevia.mod.common.extensions.validEmail
import com.dornevia.mod.common.view.dialog.DialogUtil
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.login.databinding.LoginFragmentBinding
import com.dornevia.mod.navigation.MainNavGraphDirections
import org.koin.android.ext.android.inject
import java.io.Closeable

class LoginFragment : BaseFragmentBinding<LoginFragmentBinding>(LoginFragmentBinding::inflate) {
    /**
     * Resolved lazily by Koin on first use.
     */
    private val viewModel: LoginViewModel by inject()
    /**
     * Set by initObserve and closed in onDestroyView; null before initObserve runs.
     */
    private var stateWatch: Closeable? = null

    override fun initView(view: View) {}

    override fun initListener() {
        // Returning true for IME_ACTION_DONE consumes the action, so the done key logs in. Other
        // actions return false and keep their default handling.
        binding.edtInputPass.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                login()
                true
            } else false
        }
        binding.buttonLogin.setOnClickListener { login() }
        binding.textForgetPass.setOnClickListener {
            safeAction { findNavController().navigate(R.id.action_login_to_forgotPassword) }
        }
        binding.buttonWitchToRegister.setOnClickListener {
            safeAction { findNavController().navigate(R.id.action_login_to_signUp) }
        }
    }

    override fun initObserve() {
        stateWatch = viewModel.state.watch { result ->
            when (result) {
                is Result.Success -> {
                    hideProgressDialog()
                    viewModel.clearState()
                    safeAction { findNavController().navigate(MainNavGraphDirections.actionGlobalToHomeFragment()) }
                }
                is Result.Failure -> {
                    hideProgressDialog()
                    context?.let {
                        // The dialog text is errorDesc, which is null for EmptyResultError. State
                        // is cleared only from the dialog's OK callback.
                        DialogUtil.message(it, getString(R.string.ui_common_notice), result.reason.errorDesc, getString(R.string.action_ok)) { _, _ ->
                            viewModel.clearState()
                        }
                    }
                }
                is Result.Loading -> showProgressDialog()
            }
        }
    }

    /** Checks both fields like sign up does; every invalid field shows its error at once. */
    private fun login() {
        // The keyboard is hidden whether or not validation passes.
        hideSoftKeyboard()
        var isOk = true
        val username = binding.edtInputPhone.text.toString()
        val password = binding.edtInputPass.text.toString()
        // Only the first matching branch sets the field's error: an empty field never reaches the
        // email check.
        when {
            TextUtils.isEmpty(username) -> {
                binding.inputPhoneLayout.error = getString(R.string.account_invalid_email_empty)
                isOk = false
            }
            !username.validEmail() -> {
                binding.inputPhoneLayout.error = getString(R.string.account_invalid_email)
                isOk = false
            }
        }
        when {
            TextUtils.isEmpty(password) -> {
                binding.inputPasswordLayout.error = getString(R.string.account_invalid_password_empty)
                isOk = false
            }
            // The length must be 8 to 45 inclusive. A 7-character password fails here, while a
            // 12-character one with a space passes this check and fails the next.
            password.length < 8 || password.length > 45 -> {
                binding.inputPasswordLayout.error = getString(R.string.account_invalid_password)
                isOk = false
            }
            password.contains(" ") -> {
                binding.inputPasswordLayout.error = getString(R.string.account_invalid_password_space)
                isOk = false
            }
        }
        // viewModel.login runs only when no branch matched in either when block.
        if (isOk) viewModel.login(username, password)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the watch from initObserve, then clears state and hides any dialog that Loading
        // left open.
        stateWatch?.close()
        viewModel.clearState()
        hideProgressDialog()
    }
}
