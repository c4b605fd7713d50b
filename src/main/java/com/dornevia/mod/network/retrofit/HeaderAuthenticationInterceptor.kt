/*
 * Adds the app's standard headers to each request and, on a 401 or 403, tries once to renew the
 * tokens with the stored refresh token. On a 200 from the refresh call the new tokens are saved
 * and the request is replayed with a new Authorization header. Any other status posts a
 * RefreshTokenFailed event on the EventBus and returns the original response.
 */
package com.dornevia.mod.network.retrofit

import android.text.TextUtils
import okhttp3.Interceptor
import okhttp3.Response
import com.dornevia.mod.core.bus.EventBus
import com.dornevia.mod.core.delivery.BaseResponse
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.network.api.ApiAuth
import com.dornevia.mod.network.event.RefreshTokenFailed
import com.dornevia.mod.network.response.auth.TokenData
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking

class HeaderAuthenticationInterceptor(
  private val versionName: String,
  private val localStorage: LocalStorage,
  private val apiAuth: ApiAuth
) : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.appRequestBuilder(versionName, localStorage.authToken, localStorage.deviceId)
    val response = chain.proceed(request)

    // The first request is sent outside the lock; only the status check and the refresh are
    // serialized, so each waiting thread reads the latest stored refresh token.
    synchronized(this) {
      val code = response.code
      if (code == 401 || code == 403) {
        try {
          // Without a stored refresh token the 401 or 403 response is passed back unchanged.
          val authRefreshToken = localStorage.authRefreshToken ?: return response
          // The original response stays open until the retry is sent, so it can still be returned
          // if the refresh fails.
          val originalResponse = response
          // Blocks the calling OkHttp thread until the refresh call completes synchronously.
          val responseService = runBlocking { apiAuth.refreshToken(authRefreshToken, localStorage.deviceId).execute() }
          when (responseService.raw().code) {
            200 -> {
              val jsonData: BaseResponse<*>? = responseService.body()
              val response = jsonData?.data as TokenData?
              if (!TextUtils.isEmpty(response?.access_token) && !TextUtils.isEmpty(response?.refresh_token)) {
                localStorage.saveAuthToken(response!!.access_token, response.refresh_token)
              }

              // Retry the original request with the refreshed access token
              val newRequest = with(request) {
                newBuilder()
                  .url(url)
                  .method(method, body)
                  .headers(
                    headers.newBuilder()
                      .apply {
                        // appRequestBuilder appends headers rather than replacing them, so every
                        // Authorization value is removed before the new one is added.
                        removeAll("Authorization")
                        add("Authorization", "Bearer ${response?.access_token}")
                      }.build()
                  ).build()
              }
              // The first response is closed before proceeding again so its body and connection
              // are released.
              originalResponse.close()
              return chain.proceed(newRequest)
            }
            else -> {
              // The response passed here is the original 401 or 403 response, because the local
              // response variable exists only inside the 200 branch.
              val refreshTokenFailed = getErrorRefreshToken(response) ?: RefreshTokenFailed()
              EventBus.post(refreshTokenFailed)
            }
          }
        } catch (e: Exception) {
          // Any exception is printed and swallowed, and control falls through to return the
          // original response.
          e.printStackTrace()
        }
      }
    }
    return response
  }


  private fun getErrorRefreshToken(response: Response): RefreshTokenFailed {
    return try {
      // peekBody copies the body without consuming it, so the response returned to the caller can
      // still be read; empty or unparseable JSON yields a default event.
      response.peekBody(Long.MAX_VALUE).string().run { Gson().fromJson(this, RefreshTokenFailed::class.java) }
        ?: RefreshTokenFailed()
    } catch (_: Exception) {
      RefreshTokenFailed()
    }
  }
}
