/*
 * Runs the forgot-password use case on viewModelScope, so the work is cancelled when the view
 * model is cleared, and passes every emitted result to handlerResult from BaseViewModel.
 */
package com.dornevia.mod.forgotpassword

import androidx.lifecycle.viewModelScope
import com.dornevia.mod.base.viewmodel.BaseViewModel
import com.dornevia.mod.domain.auth.UseCaseForgotPassword
import kotlinx.coroutines.launch

class ForgotPasswordViewModel constructor(
    private val useCaseForgotPassword: UseCaseForgotPassword
) : BaseViewModel<UseCaseForgotPassword.Data>() {

    fun forgotPassword(phoneNumber: String) {
        viewModelScope.launch {
            useCaseForgotPassword.invoke(UseCaseForgotPassword.Params(phoneNumber)).collect {
                handlerResult(it)
            }
        }
    }

}
