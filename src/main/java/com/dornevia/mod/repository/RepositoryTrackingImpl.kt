/*
 * Sends tracking events to the tracking service. Each response is reduced to an ActionDone result
 * through toResultDataAction, and no local state is read or kept.
 */
package com.dornevia.mod.repository

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.delivery.toResultDataAction
import com.dornevia.mod.domain.tracking.RepositoryTracking
import com.dornevia.mod.domain.tracking.UseCaseTrackRoomInfo
import com.dornevia.mod.domain.tracking.UseCaseTrackingOnMic
import com.dornevia.mod.network.service.ServiceTracking

class RepositoryTrackingImpl(
    private val service: ServiceTracking
) : RepositoryTracking {
    /**
     * Only params.data goes to the service, so the params wrapper itself never reaches the network
     * layer.
     */
    override suspend fun trackRoomInfo(params: UseCaseTrackRoomInfo.Params): Result<ActionDone> {
        val response = service.trackingRoomInfo(params.data)
        // Success, failure and any other states are mapped by toResultDataAction, not by this
        // class.
        return response.toResultDataAction()

    }

    override suspend fun trackingOnMic(params: UseCaseTrackingOnMic.Params): Result<ActionDone> {
        val response = service.trackingOnMic(params.data)
        return response.toResultDataAction()
    }

}
