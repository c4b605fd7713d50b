/*
 * Two Retrofit calls post tracking events to the same TRACKING_EVENT path and differ only in body
 * type: room-state client info or on-mic data.
 */
package com.dornevia.mod.network.api;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dornevia.mod.core.delivery.EmptyResponse;
import com.dornevia.mod.model.TrackingClientInfo;
import com.dornevia.mod.model.TrackingOnMicBody;

import retrofit2.Call;

public interface ApiTracking {
    @POST(ENDPOINT.TRACKING_EVENT)
    Call<EmptyResponse> trackingRoomState(
            @Body TrackingClientInfo body
    );

    @POST(ENDPOINT.TRACKING_EVENT)
    Call<EmptyResponse> trackingOnMic(
            @Body TrackingOnMicBody body
    );
}
