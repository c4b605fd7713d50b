/*
 * Works out what the app should do at startup. checkVersion turns the server's version information
 * for currentVersion into a forced update, an optional update or the latest release. initial picks
 * the login or main screen from the stored token and a profile fetch. Both methods always return
 * Result.Success, so a failed call falls back to a default state instead of surfacing as an error.
 */
package com.dornevia.mod.repository

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.delivery.UnAuthorizedError
import com.dornevia.mod.domain.splash.RepositorySplash
import com.dornevia.mod.domain.splash.SplashState
import com.dornevia.mod.domain.splash.VersionState
import com.dornevia.mod.local.LocalStorage
import com.dornevia.mod.network.service.ServiceConfig
import com.dornevia.mod.network.service.ServiceProfile
import com.dornevia.mod.network.service.ServiceSplash

class RepositorySplashImpl(
    private val currentVersion: String,
    private val localStorage: LocalStorage,
    private val service: ServiceSplash,
    private val serviceProfile: ServiceProfile,
    private val serviceConfig: ServiceConfig
) : RepositorySplash {

    override suspend fun checkVersion(): Result<VersionState> {
        // Any failure or missing data is treated as being on the latest release
        val state = when (val response = service.checkVersion(currentVersion)) {
            is Result.Success -> response.successData.data?.let { data ->
                when {
                    // Force is checked before popup, so when both flags are true the result is
                    // ForceUpdate.
                    data.version_information?.force == true -> VersionState.ForceUpdate(data)
                    data.version_information?.popup == true -> VersionState.OptionalUpdate(data)
                    else -> VersionState.LatestRelease
                }
            } ?: VersionState.LatestRelease
            else -> VersionState.LatestRelease
        }
        return Result.Success(state)
    }

    /**
     * Clears the local session before sending the user to login, so a stale token isn't reused on
     * the next launch.
     */
    private fun logoutState(): SplashState {
        localStorage.logout()
        return SplashState.OpenLogin
    }

    override suspend fun initial(): Result<SplashState> {
        // Runs before the token check, so it happens on every call, including logged-out launches.
        localStorage.openAppCount()
        if (localStorage.authToken == null) {
            return Result.Success(SplashState.OpenLogin)
        }
        val state = when (val response = serviceProfile.myInformation()) {
            is Result.Success -> response.successData.data?.let { data ->
                localStorage.saveProfile(data)
                SplashState.OpenMain
            } ?: SplashState.OpenMain
            is Result.Failure -> if (response.reason is UnAuthorizedError) {
                logoutState()
            } else {
                SplashState.OpenMain
            }
            else -> SplashState.OpenMain
        }
        return Result.Success(state)
    }
}
