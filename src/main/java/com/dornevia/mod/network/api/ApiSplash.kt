/*
 * Declares one Retrofit query for the latest app version, with platform and app type defaulted so
 * callers pass only their version.
 */
package com.dornevia.mod.network.api

import retrofit2.http.GET
import retrofit2.http.Query

import com.dornevia.mod.network.response.splash.VersionResponse

import retrofit2.Call

interface ApiSplash {
    @GET("app-versions/latest")
    fun checkVersion(
        @Query("platform") platform: String = "android",
        @Query("app_type") appType: String = "mod",
        @Query("version") version: String
    ): Call<VersionResponse>
}
