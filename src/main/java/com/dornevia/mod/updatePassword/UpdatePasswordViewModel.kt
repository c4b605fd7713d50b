/*
 * Runs the update-password use case and passes each value its flow emits to handlerResult.
 */
package com.dornevia.mod.updatePassword

import androidx.lifecycle.viewModelScope
import com.dornevia.mod.base.viewmodel.BaseViewModel
import com.dornevia.mod.domain.profile.UseCaseUpdatePassword
import kotlinx.coroutines.launch

class UpdatePasswordViewModel(private val useCaseUpdatePassword: UseCaseUpdatePassword) :
    BaseViewModel<Any?>() {
    fun changePassword(current_pass:String, new_pass: String) {
        // Collection runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            useCaseUpdatePassword.invoke(UseCaseUpdatePassword.Param(current_pass, new_pass)).collect {
                handlerResult(it)
            }
        }
    }
}
