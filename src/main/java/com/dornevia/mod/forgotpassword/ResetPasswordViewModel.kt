/*
 * Runs the reset-password use case and passes each item from its returned flow to the base class's
 * handlerResult.
 */
package com.dornevia.mod.forgotpassword

import androidx.lifecycle.viewModelScope
import com.dornevia.mod.base.viewmodel.BaseViewModel
import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.domain.auth.UseCaseResetPassword
import kotlinx.coroutines.launch

class ResetPasswordViewModel(private val useCaseResetPassword: UseCaseResetPassword) :
    BaseViewModel<ActionDone>() {

    fun resetPassword(resetToken: String, password: String) {
        // Each call starts a new coroutine in viewModelScope, so collection stops when the view
        // model is cleared.
        viewModelScope.launch {
            useCaseResetPassword.invoke(UseCaseResetPassword.Params(resetToken, password))
                .collect {
                    this@ResetPasswordViewModel.handlerResult(it)
                }
        }
    }

}
