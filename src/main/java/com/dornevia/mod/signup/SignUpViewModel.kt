/*
 * Asks the use case whether an email or phone identity is available, inside viewModelScope so the
 * work ends with the ViewModel. Each emitted result goes to handlerResult, and exceptions go to
 * handlerException.
 */
package com.dornevia.mod.signup

import androidx.lifecycle.viewModelScope

import com.dornevia.mod.base.viewmodel.BaseViewModel
import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.domain.auth.UseCaseCheckAvailableIdentity

import kotlinx.coroutines.launch

class SignUpViewModel(private val useCaseCheckEmail: UseCaseCheckAvailableIdentity): BaseViewModel<ActionDone>() {


    fun checkEmail(emailPhone: String) {
        viewModelScope.launch(handlerException) {
            useCaseCheckEmail.invoke(UseCaseCheckAvailableIdentity.Params(emailPhone))
                .collect {
                    handlerResult(it)
                }
        }
    }
}
