/*
 * Rebuilds the chain's current request with JSON content headers, an English language header, and
 * a user agent built from the app version and device. It also adds the auth token and device id
 * when they are present.
 */
package com.dornevia.mod.network.retrofit

import android.os.Build
import android.text.TextUtils
import okhttp3.Interceptor
import okhttp3.Request

fun Interceptor.Chain.appRequestBuilder(
  versionName: String,
  authToken: String? = null,
  deviceId: String? = null
): Request {
  val originalRequest: Request = request()
  synchronized(this) {
    val requestBuilder = originalRequest.newBuilder()
    requestBuilder.addHeader("Accept", "application/json")
    requestBuilder.addHeader("Content-type", "application/json")
    requestBuilder.addHeader("Accept-Language", "en")

    requestBuilder.addHeader(
      "user-agent", "Bitu-Mod/$versionName (Android ${Build.VERSION.RELEASE}; ${Build.MODEL}; ${Build.MANUFACTURER})"
    )

    // A null, empty or whitespace-only token adds no Authorization header.
    if (!authToken.isNullOrBlank()) {
      requestBuilder.addHeader("Authorization", "Bearer $authToken")
    }

    // The device_id header is added only for a non-null, non-empty id.
    if (!TextUtils.isEmpty(deviceId))
      requestBuilder.addHeader("device_id", deviceId!!)

    requestBuilder.method(originalRequest.method, originalRequest.body)
    val lastRequest: Request = requestBuilder.build()
    return lastRequest
  }
}
