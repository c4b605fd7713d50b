/*
 * Backs an account screen by exposing the user's profile, the community list and logout outcomes
 * as flows that the screen collects. Each public method launches a collection in viewModelScope,
 * which is cancelled when the view model is cleared, and pushes every emitted Result into its
 * matching flow. Logout runs FCM unregistration before the logout use case when a token is stored.
 */
package com.dornevia.mod.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.domain.auth.UseCaseLogout
import com.dornevia.mod.domain.config.UseCaseCommunities
import com.dornevia.mod.domain.fcm.UseCaseFcmUnregister
import com.dornevia.mod.domain.profile.UseCaseMyInformation
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.ModProfile
import com.dornevia.mod.model.remote.Community
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class AccountViewModel(
    private val localStorage: LocalStorage,
    private val useCaseUserInformation: UseCaseMyInformation,
    private val useCaseLogout: UseCaseLogout,
    private val useCaseFcmUnregister: UseCaseFcmUnregister,
    private val useCaseCommunities: UseCaseCommunities
) : ViewModel() {

    /**
     * Starts as null, so the screen can tell that nothing has loaded yet from a Loading result.
     */
    private val _state = MutableStateFlow<Result<ModProfile>?>(null)
    val state = _state.asStateFlow()

    /**
     * Has no replay, so a logout result reaches only collectors that are active when it is
     * emitted.
     */
    private val _stateLogout = MutableSharedFlow<Result<ActionDone>>()
    val stateLogout = _stateLogout.asSharedFlow()

    /**
     * Begins as Loading, so collectors see a loading state before getCommunities is called.
     */
    private val _stateCommunities = MutableStateFlow<Result<List<Community>>>(Result.Loading)
    val stateCommunities = _stateCommunities.asSharedFlow()

    fun getCommunities() {
        viewModelScope.launch {
            // Each call starts another collector, and earlier ones keep running until the scope is
            // cleared.
            useCaseCommunities(None).collect {
                _stateCommunities.value = it
            }
        }
    }

    fun getUserInformation() {
        // Shows the stored profile at once when one exists, and the results collected below then
        // overwrite it.
        localStorage.getProfile()?.let { profile ->
            _state.value = Result.Success(profile)
        }
        viewModelScope.launch {
            useCaseUserInformation(None).collect { success ->
                _state.value = success
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            // With a stored FCM token, unregister it first and log out once that finishes
            val logout = if (localStorage.getFcmToken() != null) {
                // flatMapLatest cancels a running inner flow when unregistration emits again.
                useCaseFcmUnregister(None).flatMapLatest { result ->
                    when (result) {
                        is Result.Failure,
                        is Result.Success -> {
                            // A Failure also goes on to logout, so a failed unregistration does
                            // not block logging out.
                            useCaseLogout(None)
                        }
                        else -> flow { Result.Loading }
                    }
                }
            } else {
                useCaseLogout(None)
            }
            logout.collect {
                _stateLogout.emit(it)
            }
        }
    }
}
