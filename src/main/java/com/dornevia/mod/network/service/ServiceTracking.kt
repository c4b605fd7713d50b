/*
 * Sends tracking data to the tracking API: one call for mic events and one for room client info,
 * each awaited inside the inherited execute and returned as Result<EmptyResponse>.
 */
package com.dornevia.mod.network.service

import com.dornevia.mod.core.delivery.EmptyResponse
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.model.TrackingClientInfo
import com.dornevia.mod.model.TrackingOnMicBody
import com.dornevia.mod.network.api.ApiTracking
import com.dornevia.mod.network.base.SafeExecute
import retrofit2.awaitResponse

class ServiceTracking(private val apiTracking: ApiTracking) : SafeExecute() {

    suspend fun trackingOnMic(body: TrackingOnMicBody): Result<EmptyResponse> =
        execute { apiTracking.trackingOnMic(body).awaitResponse() }

    /**
     * The client info goes to the API's trackingRoomState endpoint.
     */
    suspend fun trackingRoomInfo(params: TrackingClientInfo): Result<EmptyResponse> =
        execute { apiTracking.trackingRoomState(params).awaitResponse() }

}
