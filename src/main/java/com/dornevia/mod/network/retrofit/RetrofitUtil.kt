/*
 * Builds the networking stack in steps: a logging interceptor, an OkHttp client with shared
 * timeouts and interceptors, and a Retrofit instance that decodes bodies with Gson. The
 * interceptors go into a client function, and that client goes into retrofit with a base URL.
 */
package com.dornevia.mod.network.retrofit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import com.google.gson.Gson
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Timeout in seconds, applied to connect, read and write alike, so each phase may take up to 25
 * seconds.
 */
const val REQUEST_TIMEOUT = 25L

fun loggingInterceptor(isEnable: Boolean = false): HttpLoggingInterceptor {
  val interceptor = HttpLoggingInterceptor()
  // Logging is off by default; BODY logs headers and full request and response bodies.
  interceptor.level = if (isEnable) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
  return interceptor
}

fun okHttpClient(
  headerInterceptor: Interceptor,
  loggingInterceptor: HttpLoggingInterceptor
): OkHttpClient {
  val httpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()

  httpClientBuilder.connectTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
  httpClientBuilder.readTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
  httpClientBuilder.writeTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)

  // Interceptors run in the order they are added, so the logger sees requests after the headers
  // are set, and a retried request is logged a second time.
  httpClientBuilder.addInterceptor(headerInterceptor)
  httpClientBuilder.addInterceptor(loggingInterceptor)

  return httpClientBuilder.build()
}

/**
 * Configured the same way as okHttpClient, with the same timeouts and the same interceptor order.
 */
fun okHttpClientAuthentication(
  headerInterceptor: Interceptor,
  loggingInterceptor: HttpLoggingInterceptor
): OkHttpClient {
  val httpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()

  httpClientBuilder.connectTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
  httpClientBuilder.readTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
  httpClientBuilder.writeTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
  httpClientBuilder.addInterceptor(headerInterceptor)
  httpClientBuilder.addInterceptor(loggingInterceptor)

  return httpClientBuilder.build()
}

fun retrofit(baseUrl: String, okHttpClient: OkHttpClient): Retrofit {
  // A default Gson instance, so JSON keys map to property names unless SerializedName gives
  // another key.
  val gson: Gson = Gson()
  return Retrofit.Builder()
    .baseUrl(baseUrl)
    .client(okHttpClient)
    .addConverterFactory(GsonConverterFactory.create(gson))
    .build()
}
