/*
 * Implements the auth repository by calling the auth and FCM network services and keeping the
 * session in local storage. Login and token refresh store the tokens the server returns. Both
 * logout paths clear local storage whether the server call succeeds or fails. The simpler
 * operations pass the service response straight through toResultData or toResultDataAction. Any
 * result that is neither Success nor Failure is returned as Result.Loading.
 */
package com.dornevia.mod.repository

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.EmptyResultError
import com.dornevia.mod.core.delivery.GenericError
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.delivery.toResultData
import com.dornevia.mod.core.delivery.toResultDataAction
import com.dornevia.mod.domain.auth.RepositoryAuth
import com.dornevia.mod.domain.auth.UseCaseForgotPassword
import com.dornevia.mod.domain.auth.UseCaseLogin
import com.dornevia.mod.domain.auth.UseCaseLogoutRefreshToken
import com.dornevia.mod.domain.auth.UseCaseResetPassword
import com.dornevia.mod.domain.auth.UseCaseSignUp
import com.dornevia.mod.domain.auth.UseCaseVerifyForgotPassword
import com.dornevia.mod.domain.fcm.UseCaseFcmRegister
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.model.ModProfile
import com.dornevia.mod.network.response.auth.LoginData
import com.dornevia.mod.network.service.ServiceAuth
import com.dornevia.mod.network.service.ServiceFcm

class RepositoryAuthImpl(private val localStorage: LocalStorage, private val api: ServiceAuth, private val apiFcm: ServiceFcm) : RepositoryAuth {

    /**
     * Stores the user and both tokens from one login response together. Only login calls it.
     */
    private fun saveData(data: LoginData) {
        localStorage.saveLogin(data.user, data.token.access_token, data.token.refresh_token)
    }

    override suspend fun checkAvailableIdentity(identity: String): Result<ActionDone> = api.checkAvailableIdentity(identity).toResultData()

    override suspend fun forgotPassword(params: UseCaseForgotPassword.Params): Result<UseCaseForgotPassword.Data> = api.forgotPassword(params.email_phone).toResultData()

    override suspend fun login(params: UseCaseLogin.Params): Result<ModProfile> {
        val result = api.login(params.username, params.password, localStorage.getDeviceId())
        if (result is Result.Success) {
            // A success with no payload becomes EmptyResultError, and nothing is saved or
            // registered.
            val data = result.successData.data ?: return Result.Failure(EmptyResultError())
            saveData(data)
            // after login, register FCM token for the logged user (if token exists)
            localStorage.getFcmToken()?.let { token ->
                // the registration result is ignored
                apiFcm.register(UseCaseFcmRegister.Params(token, localStorage.getDeviceId()))
            }
            // Only the profile is returned to the caller. The tokens are read back from local
            // storage later.
            return Result.Success(data.user)
        } else if (result is Result.Failure) {
            return result
        }
        // This is reached only when the service result is neither Success nor Failure.
        return Result.Loading
    }

    override suspend fun logout(): Result<ActionDone> {
        // With no access token there is nothing to send to the server. The local session is
        // cleared and success is reported.
        val authToken = localStorage.getAuthToken() ?: run {
            localStorage.logout()
            return Result.Success(ActionDone)
        }
        val result = api.logout(authToken)
        // A server failure still clears local data and reports success, so the user ends up logged
        // out either way.
        if (result is Result.Success || result is Result.Failure) {
            localStorage.logout()
            return Result.Success(ActionDone)
        }
        return Result.Loading
    }

    override suspend fun logoutRefreshToken(): Result<ActionDone> {
        val authRefreshToken = localStorage.getAuthRefreshToken() ?: run {
            localStorage.logout()
            return Result.Success(ActionDone)
        }

        // The device id is sent along with the refresh token.
        val params = UseCaseLogoutRefreshToken.Params(localStorage.getDeviceId(), authRefreshToken)
        val result = api.logoutRefreshToken(params)
        if (result is Result.Success || result is Result.Failure) {
            localStorage.logout()
            return Result.Success(ActionDone)
        }
        return Result.Loading
    }

    override suspend fun refreshToken(): Result<ActionDone> {
        // A missing refresh token fails with GenericError and leaves storage unchanged. The logout
        // paths instead treat a missing token as success.
        val authRefreshToken = localStorage.getAuthRefreshToken() ?: return Result.Failure(GenericError("No refresh token"))

        val result = api.refreshToken(authRefreshToken, localStorage.getDeviceId())
        if (result is Result.Success) {
            val data = result.successData.data ?: return Result.Failure(EmptyResultError())
            // Both tokens are replaced. The stored user profile is not touched.
            localStorage.saveAuthToken(data.access_token, data.refresh_token)
            return Result.Success(ActionDone)
        } else if (result is Result.Failure) {
            return result
        }
        return Result.Loading
    }

    /**
     * This uses toResultDataAction to produce Result<ActionDone>. The other one-line calls use
     * toResultData.
     */
    override suspend fun resetPassword(params: UseCaseResetPassword.Params): Result<ActionDone> = api.resetPassword(params.reset_token, params.password).toResultDataAction()

    override suspend fun signUp(params: UseCaseSignUp.Params): Result<UseCaseSignUp.Data> = api.signUp(params).toResultData()

    override suspend fun verifyForgotPassword(params: UseCaseVerifyForgotPassword.Params): Result<UseCaseVerifyForgotPassword.Data> = api.verifyForgotPassword(params.request_id, params.code).toResultData()

}
