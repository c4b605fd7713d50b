/*
 * Exposes the authentication endpoints of ApiAuth as suspend functions. Each method runs one
 * Retrofit call with awaitResponse inside the inherited execute block, which turns the response
 * into a Result of the matching response type. The class keeps no state besides the api, so its
 * calls do not depend on each other or on any order.
 */
package com.dornevia.mod.network.service

import com.dornevia.mod.core.delivery.EmptyResponse
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.auth.UseCaseLogoutRefreshToken
import com.dornevia.mod.domain.auth.UseCaseSignUp
import com.dornevia.mod.network.api.ApiAuth
import com.dornevia.mod.network.base.SafeExecute
import com.dornevia.mod.network.response.auth.ForgotPassResponse
import com.dornevia.mod.network.response.auth.ForgotPassVerifyResponse
import com.dornevia.mod.network.response.auth.LoginResponse
import com.dornevia.mod.network.response.auth.SignUpResponse
import com.dornevia.mod.network.response.auth.TokenResponse
import retrofit2.awaitResponse

class ServiceAuth(
    private val api: ApiAuth
): SafeExecute() {

    suspend fun checkAvailableIdentity(email: String): Result<EmptyResponse> = execute {
        api.checkEmailExist(email).awaitResponse()
    }

    suspend fun forgotPassword(phoneNumber: String): Result<ForgotPassResponse> = execute {
        api.forgotPassword(phoneNumber).awaitResponse()
    }

    suspend fun login(
        username: String,
        password: String,
        deviceId: String
    ): Result<LoginResponse> = execute {
        api.login(username, password, deviceId).awaitResponse()
    }

    suspend fun logout(token: String): Result<EmptyResponse> = execute {
        // The "Bearer " prefix is added here, so callers pass the raw token: "abc" is sent as
        // "Bearer abc". A token that already carries the prefix would be sent with it twice.
        api.logout("Bearer $token").awaitResponse()
    }

    /**
     * The use-case Params object is passed to the api unchanged as the request body.
     */
    suspend fun logoutRefreshToken(body: UseCaseLogoutRefreshToken.Params): Result<EmptyResponse> = execute {
        api.logoutRefreshToken(body).awaitResponse()
    }

    suspend fun refreshToken(
        tokenRefresh: String,
        deviceId: String
    ): Result<TokenResponse> = execute {
        // The refresh token goes first and the device id second, in the same order as this
        // method's parameters.
        api.refreshToken(
            tokenRefresh,
            deviceId
        ).awaitResponse()
    }

    suspend fun resetPassword(
        resetToken: String,
        password: String
    ): Result<EmptyResponse> = execute {
        api.resetPassword(resetToken, password).awaitResponse()
    }

    suspend fun signUp(params: UseCaseSignUp.Params): Result<SignUpResponse> = execute {
        api.signUp(params).awaitResponse()
    }

    suspend fun verifyForgotPassword(requestId: String, code: String): Result<ForgotPassVerifyResponse> = execute {
        api.verifyForgotPassword(requestId, code).awaitResponse()
    }

    suspend fun verifySignUp(request_id: String, code: String, deviceId: String): Result<LoginResponse> = execute {
        // The order changes here: deviceId is the last parameter of this method but the first
        // argument to the api. Editing either signature means keeping this mapping in line.
        api.verifySignUp(deviceId, request_id, code).awaitResponse()
    }
}
