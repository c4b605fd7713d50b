/*
 * Checks the one-time code that a user types for a password reset request and sends it, together
 * with the request id from the navigation arguments, to the view model. It then reacts to each
 * state the view model reports. While loading, it shows a progress dialog. On success, it moves to
 * the reset-password screen with the returned token and expiry. On failure, it shows a notice
 * whose OK button clears the typed code and the view model state.
 */
package com.dornevia.mod.forgotpassword

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.NavigationUI
import com.dornevia.mod.base.BaseFragment
import com.dornevia.mod.common.extensions.hideProgressDialog
import com.dornevia.mod.common.extensions.showProgressDialog
import com.dornevia.mod.common.view.dialog.DialogUtil
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.forgotpassword.R
import com.chaos.view.PinView
import com.google.android.material.appbar.MaterialToolbar
import org.koin.android.ext.android.getKoin

class VerifyForgotPasswordFragment : BaseFragment() {

    private lateinit var buttonVerify: View
    private lateinit var inputOtp: PinView
    private lateinit var toolbar: MaterialToolbar

    // Android Architecture components
    private val viewModel: VerifyForgotPasswordViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Koin resolves the view model on first access only; the synchronized lazy keeps that one
        // instance for the life of the fragment.
        getKoin().get<VerifyForgotPasswordViewModel>()
    }

    /**
     * Parsed through fromBundle, so a missing or null requestId throws when args is first read.
     */
    private val args: VerifyForgotPasswordFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.verify_forgot_pass_fragment, container, false)
    }

    override fun initView(view: View) {
        buttonVerify = view.findViewById(R.id.button_verify_forgot_pass)
        inputOtp = view.findViewById(R.id.otp_input)
        // Focus goes to the code input so the soft keyboard requested below types into it.
        inputOtp.requestFocus()

        toolbar = view.findViewById(R.id.toolbar)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        val hostActivity = requireActivity() as AppCompatActivity
        val navController = findNavController()
        // This ties the toolbar title and Up indicator to the current navigation destination,
        // after the Up arrow was turned off just above.
        NavigationUI.setupActionBarWithNavController(hostActivity, navController)

        val imm = inputOtp.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard without forcing it, so the user can start typing the
        // code at once.
        imm.showSoftInput(inputOtp, InputMethodManager.SHOW_IMPLICIT)

    }

    /**
     * Used after a failed verification so the user can enter a fresh code.
     */
    private fun clearOTP() {
        inputOtp.setText("")
    }

    override fun initListener() {
        buttonVerify.setOnClickListener {
            val otp = inputOtp.text.toString()
            // Only an exact length of 6 is sent: "12345" shows the too-short error, while "123456"
            // calls verifyForgotPassword.
            if (otp.length == 6) {
                viewModel.verifyForgotPassword(args.requestId, otp)
            } else {
                inputOtp.setError(
                    getString(R.string.verify_forgotpass_otp_too_short)
                )
            }
        }

        toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun initObserve() {
        // Each state the view model emits is handled here: Success, Failure or Loading.
        viewModel.state.watch { result ->
            when (result) {
                is Result.Success -> {
                    val data = result.successData
                    data.toString()
                    hideProgressDialog()
                    // The token and expiry from the success data become the resetToken and
                    // expiredAt arguments of the next screen.
                    findNavController().navigate(VerifyForgotPasswordFragmentDirections.actionForgotpasswordVerifyToResetPassword(data.reset_token, data.expired_at))
                }
                is Result.Failure -> {
                    val error = result.reason
                    hideProgressDialog()
                    // The dialog is shown only while the fragment still has a context.
                    context?.let {
                        DialogUtil.message(it,
                            getString(R.string.ui_common_notice),
                            error.errorDesc,
                            "OK",
                            DialogInterface.OnClickListener { _, _ ->
                                clearOTP()
                                // The state is cleared along with the input when OK is pressed.
                                viewModel.clearState()
                            })
                    }
                }
                is Result.Loading -> {
                    showProgressDialog()
                }
            }
        }
    }


    override fun onDestroyView() {
        // Any open dialog is dismissed and the view model state cleared before the view is torn
        // down, so neither is left over from this view.
        DialogUtil.dismiss()
        viewModel.clearState()
        super.onDestroyView()
    }
}
