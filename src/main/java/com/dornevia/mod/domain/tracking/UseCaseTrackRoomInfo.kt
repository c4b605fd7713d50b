/*
 * Sends room tracking data through RepositoryTracking and passes the ActionDone Result it returns
 * to the flow collector untouched.
 */
package com.dornevia.mod.domain.tracking

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.TrackingClientInfo
import kotlinx.coroutines.flow.FlowCollector

class UseCaseTrackRoomInfo(private val repository: RepositoryTracking) :
    BaseUseCase<ActionDone, UseCaseTrackRoomInfo.Params>() {

    /**
     * The whole Params object, not only its TrackingClientInfo, goes to trackRoomInfo, so the
     * repository unwraps data itself.
     */
    override suspend fun run(
        collector: FlowCollector<Result<ActionDone>>, params: Params
    ) = repository.trackRoomInfo(params)
        .let {
            // One emit per run; nothing is emitted before the repository call returns.
            collector.emit(it)
        }

    //***************************************************************************
    // PARAMS
    //***************************************************************************

    data class Params(val data: TrackingClientInfo) : UseCaseParameters {}
}
