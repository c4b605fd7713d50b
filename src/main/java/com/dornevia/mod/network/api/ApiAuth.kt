/*
 * Declares the Retrofit endpoints for moderator authentication: login, sign-up and its
 * verification, logout, token refresh, an identity check and password reset. Each method returns
 * an unexecuted Call that the caller must execute or enqueue. Form-encoded endpoints send named
 * fields. signUp and logoutRefreshToken instead serialize a use-case Params object as the request
 * body.
 */
package com.dornevia.mod.network.api

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

import android.os.Build

import com.dornevia.mod.core.delivery.EmptyResponse
import com.dornevia.mod.domain.auth.UseCaseLogoutRefreshToken
import com.dornevia.mod.domain.auth.UseCaseSignUp
import com.dornevia.mod.network.response.auth.ForgotPassResponse
import com.dornevia.mod.network.response.auth.ForgotPassVerifyResponse
import com.dornevia.mod.network.response.auth.LoginResponse
import com.dornevia.mod.network.response.auth.SignUpResponse
import com.dornevia.mod.network.response.auth.TokenResponse

import retrofit2.Call

interface ApiAuth {
    /**
     * When a Kotlin caller omits deviceModel, it defaults to Build.MODEL on the calling side,
     * before Retrofit builds the request.
     */
    @POST("moderator-auth/login")
    @FormUrlEncoded
    fun login(
        @Field("email_phone") emailPhone: String,
        @Field("password") password: String,
        @Field("device_id") deviceId: String,
        @Field("device_model") deviceModel: String = Build.MODEL,
    ): Call<LoginResponse>

    @POST("moderator-auth/signup")
    @JvmSuppressWildcards
    fun signUp(
        @Body params: UseCaseSignUp.Params
    ): Call<SignUpResponse>

    /**
     * Finishes sign-up with a request id and code, and answers with the same LoginResponse type as
     * login.
     */
    @POST("moderator-auth/verify-signup")
    @FormUrlEncoded
    fun verifySignUp(
        @Field("device_id") deviceId: String,
        @Field("request_id") requestID: String,
        @Field("code") code: String,
        @Field("device_model") deviceModel: String = Build.MODEL,
    ): Call<LoginResponse>

    /**
     * The header value is sent exactly as given, so any scheme prefix must already be part of
     * token.
     */
    @POST("moderator-auth/logout")
    fun logout(@Header("Authorization") token: String): Call<EmptyResponse>

    @POST("moderator-auth/logout/refresh-token")
    @JvmSuppressWildcards
    fun logoutRefreshToken(
        @Body params: UseCaseLogoutRefreshToken.Params
    ): Call<EmptyResponse>

    /**
     * Sends the refresh token together with the device id, and returns a TokenResponse rather than
     * a full LoginResponse.
     */
    @POST("moderator-auth/refresh-token")
    @FormUrlEncoded
    fun refreshToken(
        @Field("refresh_token") refreshToken: String, @Field("device_id") deviceId: String
    ): Call<TokenResponse>

    @POST("moderator-auth/check-available-identity")
    @FormUrlEncoded
    fun checkEmailExist(@Field("email_phone") emailPhone: String): Call<EmptyResponse>

    /**
     * Password reset is done in steps: this request, then verifyForgotPassword with a request id
     * and code, then resetPassword with a reset token.
     */
    @POST("moderator-auth/forgot-password")
    @FormUrlEncoded
    fun forgotPassword(@Field("email_phone") emailPhone: String): Call<ForgotPassResponse>

    @POST("moderator-auth/verify-forgot-password-otp")
    @FormUrlEncoded
    fun verifyForgotPassword(
        @Field("request_id") requestId: String,
        @Field("code") code: String
    ): Call<ForgotPassVerifyResponse>

    @POST("moderator-auth/reset-password")
    @FormUrlEncoded
    fun resetPassword(
        @Field("reset_token") resetToken: String,
        @Field("password") password: String
    ): Call<EmptyResponse>
}
