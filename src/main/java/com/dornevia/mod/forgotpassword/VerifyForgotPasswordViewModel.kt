/*
 * Runs the verify use case with the request id and code inside viewModelScope and passes every
 * emitted result to handlerResult. Errors thrown in the coroutine go to handlerException.
 */
package com.dornevia.mod.forgotpassword

import androidx.lifecycle.viewModelScope
import com.dornevia.mod.base.viewmodel.BaseViewModel
import com.dornevia.mod.domain.auth.UseCaseVerifyForgotPassword
import com.dornevia.mod.local.LocalStorage
import kotlinx.coroutines.launch

class VerifyForgotPasswordViewModel(
        private val useCaseVerifyForgotPassword: UseCaseVerifyForgotPassword,
        private val localStorage: LocalStorage
) : BaseViewModel<UseCaseVerifyForgotPassword.Data>() {

    fun verifyForgotPassword(requestId: String, code: String) {
        // The launch is tied to viewModelScope, so collection stops when the view model is
        // cleared.
        viewModelScope.launch(handlerException) {
            useCaseVerifyForgotPassword.invoke(UseCaseVerifyForgotPassword.Params(requestId, code))
                    .collect {
                        handlerResult(it)
                    }
        }
    }
}
