/*
 * Sends on-mic tracking data through RepositoryTracking and forwards the ActionDone Result it
 * returns to the flow collector unchanged.
 */
package com.dornevia.mod.domain.tracking

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.TrackingOnMicBody
import kotlinx.coroutines.flow.FlowCollector

class UseCaseTrackingOnMic(private val repository: RepositoryTracking) :
    BaseUseCase<ActionDone, UseCaseTrackingOnMic.Params>() {

    /**
     * The whole Params object, not only its TrackingOnMicBody, goes to trackingOnMic, so the
     * repository unwraps data itself.
     */
    override suspend fun run(
        collector: FlowCollector<Result<ActionDone>>, params: Params
    ) = repository.trackingOnMic(params)
        .let {
            // One emit per run, made only after the repository call returns.
            collector.emit(it)
        }

    //***************************************************************************
    // PARAMS
    //***************************************************************************

    data class Params(val data: TrackingOnMicBody) : UseCaseParameters {}
}
