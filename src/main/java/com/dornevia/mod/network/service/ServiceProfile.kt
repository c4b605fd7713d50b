/*
 * Exposes the profile endpoints of ApiProfile as suspend functions returning Result. Each one
 * awaits its Retrofit call inside the block given to the inherited execute; await suspends without
 * blocking a thread and throws for a network failure or a non-2xx response, leaving execute to
 * produce the Result. No state is shared between the calls.
 */
package com.dornevia.mod.network.service

import com.dornevia.mod.core.delivery.EmptyResponse
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.profile.UseCaseUpdatePassword
import com.dornevia.mod.domain.profile.UseCaseUpdateProfile
import com.dornevia.mod.model.OnlineStatus
import com.dornevia.mod.network.api.ApiProfile
import com.dornevia.mod.network.base.SafeExecute
import com.dornevia.mod.network.response.profile.OnlineStatusResponse
import com.dornevia.mod.network.response.profile.ProfileResponse
import retrofit2.await

class ServiceProfile(private val api: ApiProfile) : SafeExecute() {

    suspend fun getOnlineStatus(): Result<OnlineStatusResponse> = execute {
        api.getOnlineStatus().await()
    }

    suspend fun myInformation(): Result<ProfileResponse> = execute {
        api.myInformation().await()
    }

    suspend fun updateOnlineStatus(onlineStatus: OnlineStatus): Result<EmptyResponse> = execute {
        api.updateOnlineStatus(onlineStatus).await()
    }

    /**
     * The Param object is passed to the api untouched; no validation happens here.
     */
    suspend fun updatePassword(body: UseCaseUpdatePassword.Param): Result<EmptyResponse> =
        execute {
            api.updatePassword(body).await()
        }

    suspend fun updateProfile(body: UseCaseUpdateProfile.Param): Result<ProfileResponse> =
        execute {
            api.updateProfile(body).await()
        }
}
