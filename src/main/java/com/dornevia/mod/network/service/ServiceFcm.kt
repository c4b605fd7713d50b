/*
 * Exposes FCM register and unregister calls through ApiFcm. Each one passes its use-case params
 * straight to the API, awaits the Retrofit response and lets the inherited execute wrap it. The
 * result is a Result typed as EmptyResponse, so callers read only the outcome.
 */
package com.dornevia.mod.network.service

import com.dornevia.mod.core.delivery.EmptyResponse
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.fcm.UseCaseFcmRegister
import com.dornevia.mod.domain.fcm.UseCaseFcmUnregister
import com.dornevia.mod.network.api.ApiFcm
import com.dornevia.mod.network.base.SafeExecute
import retrofit2.awaitResponse

class ServiceFcm(private val api: ApiFcm) : SafeExecute() {
    suspend fun register(params: UseCaseFcmRegister.Params): Result<EmptyResponse> = execute {
        api.register(params).awaitResponse()
    }

    suspend fun unregister(params: UseCaseFcmUnregister.Params): Result<EmptyResponse> = execute {
        api.unregister(params).awaitResponse()
    }
}
