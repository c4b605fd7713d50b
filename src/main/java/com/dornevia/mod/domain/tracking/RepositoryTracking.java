/*
 * Declares two suspend functions that send tracking data, each taking the Params of its matching
 * use case and yielding Result<ActionDone>.
 */
package com.dornevia.mod.domain.tracking;

import com.dornevia.mod.core.delivery.ActionDone;
import com.dornevia.mod.core.delivery.Result;

import kotlin.coroutines.Continuation;

public interface RepositoryTracking {
    Object trackingOnMic(UseCaseTrackingOnMic.Params params, Continuation<? super Result<ActionDone>> continuation);

    Object trackRoomInfo(UseCaseTrackRoomInfo.Params params, Continuation<? super Result<ActionDone>> continuation);
}
