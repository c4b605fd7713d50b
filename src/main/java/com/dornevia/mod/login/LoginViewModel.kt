/*
 * Sends the credentials through UseCaseLogin and passes every emitted result to handlerResult of
 * the base view model.
 */
package com.dornevia.mod.login

import androidx.lifecycle.viewModelScope
import com.dornevia.mod.base.viewmodel.BaseViewModel
import com.dornevia.mod.domain.auth.UseCaseLogin
import com.dornevia.mod.model.ModProfile
import kotlinx.coroutines.launch

class LoginViewModel(private val useCaseLogin: UseCaseLogin) : BaseViewModel<ModProfile>() {

    /** The repository saves the tokens and the profile before the success arrives. */
    fun login(username: String, password: String) {
        // viewModelScope cancels the call when the view model is cleared, and handlerException
        // receives uncaught errors.
        viewModelScope.launch(handlerException) {
            useCaseLogin.invoke(UseCaseLogin.Params(username, password)).collect {
                handlerResult(it)
            }
        }
    }
}
