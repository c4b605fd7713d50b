/*
 * Registers and unregisters push delivery by posting the matching Params object as the request
 * body; both replies are read as EmptyResponse.
 */
package com.dornevia.mod.network.api;

import retrofit2.http.Body;
import retrofit2.http.POST;

import com.dornevia.mod.core.delivery.EmptyResponse;
import com.dornevia.mod.domain.fcm.UseCaseFcmRegister;
import com.dornevia.mod.domain.fcm.UseCaseFcmUnregister;

import retrofit2.Call;

public interface ApiFcm {
    @POST("/v1.1/mod/push/register")
    Call<EmptyResponse> register(@Body UseCaseFcmRegister.Params params);

    @POST("/v1.1/mod/push/unregister")
    Call<EmptyResponse> unregister(@Body UseCaseFcmUnregister.Params params);
}
