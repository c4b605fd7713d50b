/*
 * Asks the splash API about the given version string and returns whatever Result the inherited
 * execute builds from the response.
 */
package com.dornevia.mod.network.service

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.network.api.ApiSplash
import com.dornevia.mod.network.base.SafeExecute
import com.dornevia.mod.network.response.splash.VersionResponse
import retrofit2.awaitResponse

class ServiceSplash constructor(private val api: ApiSplash) : SafeExecute() {

    /**
     * awaitResponse suspends until the Retrofit call finishes, so this has to be called from a
     * coroutine.
     */
    suspend fun checkVersion(currentVersion: String)
    : Result<VersionResponse> = execute { api.checkVersion(
        version = currentVersion).awaitResponse() }

}
