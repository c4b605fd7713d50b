package com.dornevia.mod.network.api;

import ah.a_2;
import ah.o_2;

import com.dornevia.mod.core.delivery.EmptyResponse;
import com.dornevia.mod.domain.fcm.UseCaseFcmRegister;
import com.dornevia.mod.domain.fcm.UseCaseFcmUnregister;

import yg.b_2;

/**
 * Push token registration; both calls send their params object as the JSON body.
 */
public interface ApiFcm {
    @o_2("/v1.1/mod/push/register")
    b_2<EmptyResponse> register(@a_2 UseCaseFcmRegister.Params params);

    @o_2("/v1.1/mod/push/unregister")
    b_2<EmptyResponse> unregister(@a_2 UseCaseFcmUnregister.Params params);
}
