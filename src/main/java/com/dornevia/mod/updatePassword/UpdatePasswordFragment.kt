/*
 * Collects the old, new and confirmation passwords, checks them locally and passes valid pairs to
 * UpdatePasswordViewModel, then reacts to the Result states that the view model emits. initView
 * binds the toolbar and input views. initListener wires editing, the Done key and the button to
 * chagePassword. initObserve maps Loading, Success and Failure to a progress dialog, a message
 * dialog and navigation. initListener uses lateinit views that initView assigns, so initView has
 * to run before it.
 */
package com.dornevia.mod.updatePassword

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
import com.dornevia.mod.common.extensions.clearEditTextColorfilter
import com.dornevia.mod.common.extensions.hideProgressDialog
import com.dornevia.mod.common.extensions.hideSoftKeyboard
import com.dornevia.mod.common.extensions.showProgressDialog
import com.dornevia.mod.common.view.dialog.DialogUtil
import com.dornevia.mod.core.delivery.Reason
import com.dornevia.mod.core.delivery.Result
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject

class UpdatePasswordFragment : BaseFragment() {
    /**
     * Resolved lazily from Koin on first access, which happens either when the state is observed
     * or when a valid submit runs.
     */
    private val viewModel: UpdatePasswordViewModel by inject()

    private lateinit var passwordInputLayoutOld: TextInputLayout
    private lateinit var passwordInputLayoutNew: TextInputLayout
    private lateinit var passwordInputLayoutConfirm: TextInputLayout
    private lateinit var passwordInputOld: TextInputEditText
    private lateinit var passwordInputNew: TextInputEditText
    private lateinit var passwordInputConfirm: TextInputEditText
    private lateinit var buttonChangePassword: View
    private lateinit var toolbar: MaterialToolbar

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.update_password_fragment, container, false)
    }

    override fun initView(view: View) {
        view.also {
            toolbar = it.findViewById(R.id.toolbar)
            (activity as AppCompatActivity).setSupportActionBar(toolbar)
            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
            // Ties the action bar's title and up indicator to the current navigation destination;
            // it needs the toolbar installed as the support action bar by the lines above.
            NavigationUI.setupActionBarWithNavController(
                requireActivity() as AppCompatActivity,
                findNavController()
            )
            passwordInputOld = it.findViewById(R.id.edt_input_pass_old)
            passwordInputLayoutOld = it.findViewById(R.id.input_pass_old_layout)
            passwordInputNew = it.findViewById(R.id.edt_input_pass_new)
            passwordInputLayoutNew = it.findViewById(R.id.input_password_new_layout)
            passwordInputConfirm = it.findViewById(R.id.edt_input_re_pass)
            passwordInputLayoutConfirm = it.findViewById(R.id.input_re_password_layout)
            buttonChangePassword = it.findViewById(R.id.button_change_password)
        }
    }

    override fun initListener() {
        // Tapping the toolbar's navigation icon pops the navigation back stack instead of
        // finishing the activity.
        toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Each field's watcher clears only its own layout's error on any text change. A message
        // from the last submit disappears as soon as that field is edited, while errors on the
        // other fields stay visible.
        passwordInputOld.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                passwordInputLayoutOld.error = null
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        passwordInputNew.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                passwordInputLayoutNew.error = null
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        passwordInputConfirm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                passwordInputLayoutConfirm.error = null
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // Pressing Done on the confirmation field submits just like the button. Returning true
        // consumes that action, and every other action returns false, so the default handling
        // still runs.
        passwordInputConfirm.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                chagePassword()
                true
            } else false
        }
        buttonChangePassword.setOnClickListener {
            chagePassword()
        }
    }

    /**
     * Validates all three fields independently, so every error shows at once, and calls the view
     * model only when none failed. Within a field the first failing rule wins: empty, then length
     * outside 8..45, then a space. For example, "abc def" (7 characters) gets the length error,
     * not the space error.
     */
    private fun chagePassword() {
        hideSoftKeyboard()
        val current_pass = passwordInputOld.text.toString()
        val new_pass = passwordInputNew.text.toString()
        val password_retype = passwordInputConfirm.text.toString()
        //Check pass
        var isValid = true

        if (TextUtils.isEmpty(current_pass)) {
            passwordInputLayoutOld.error =
                getString(R.string.account_invalid_password_empty)
            isValid = false
        } else if (current_pass.length < 8 || current_pass.length > 45) {
            passwordInputLayoutOld.error =
                getString(R.string.account_invalid_password)
            isValid = false
        } else if (current_pass.contains(" ")) {
            passwordInputLayoutOld.error =
                getString(R.string.account_invalid_password_space)
            isValid = false
        }

        if (TextUtils.isEmpty(new_pass)) {
            passwordInputLayoutNew.error =
                getString(R.string.account_invalid_password_empty)
            isValid = false
        } else if (new_pass.length < 8 || new_pass.length > 45) {
            passwordInputLayoutNew.error =
                getString(R.string.account_invalid_password)
            isValid = false
        } else if (new_pass.contains(" ")) {
            passwordInputLayoutNew.error =
                getString(R.string.account_invalid_password_space)
            isValid = false
        }
        // The confirmation gets no length or space checks of its own; it is only compared with the
        // new password. So it shows the mismatch error even when the new password has failed its
        // own checks.
        if (TextUtils.isEmpty(password_retype)) {
            passwordInputLayoutConfirm.error =
                getString(R.string.account_invalid_password_empty)
            isValid = false
        } else if (new_pass != password_retype) {
            passwordInputLayoutConfirm.error =
                getString(R.string.password_confirm_not_correct)
            isValid = false
        }
        // isValid is only ever set from true to false, so a single failing field blocks the
        // request.
        if (isValid) {
            viewModel.changePassword(current_pass, new_pass)
        } else {
            // On any failure the helper runs on all three layouts, including the ones whose fields
            // passed.
            passwordInputLayoutOld.clearEditTextColorfilter()
            passwordInputLayoutNew.clearEditTextColorfilter()
            passwordInputLayoutConfirm.clearEditTextColorfilter()
        }
    }

    override fun initObserve() {
        viewModel.state.watch {
            // Each emission from the view model's state goes to exactly one of the three handlers
            // below.
            when (it) {
                is Result.Loading -> stateLoading()
                is Result.Success -> stateSuccess(it.successData)
                is Result.Failure -> stateError(it.reason)
            }
        }
    }

    private fun stateLoading() {
        showProgressDialog()
    }

    /**
     * The dialog text comes directly from the failure's errorDesc, with no local wording.
     */
    private fun stateError(reason: Reason) {
        hideProgressDialog()
        DialogUtil.message(
            requireContext(),
            getString(R.string.ui_common_notice),
            reason.errorDesc
        )
    }

    /**
     * The success payload is ignored; only the type of the state signals success.
     */
    private fun stateSuccess(data: Any?) {
        hideProgressDialog()
        DialogUtil.message(
            requireContext(),
            getString(R.string.ui_common_notice),
            getString(R.string.update_password_success)
        )
        // The fields are emptied before navigating, so no password text is left in these views.
        passwordInputOld.setText("")
        passwordInputNew.setText("")
        passwordInputConfirm.setText("")
        // Uses a global action to reach the login destination after a successful change.
        findNavController().navigate(R.id.action_global_to_loginFragment, null, null)
    }
}
