/*
 * Adapts the notification network service to the notification repository interface. The
 * notifications call unwraps a Success and rebuilds the paging response with the service's error
 * code, message and meta, so its item list is never null. The read, read-all and stats-reset calls
 * convert through toResultDataAction, while stats uses toResultData.
 */
package com.dornevia.mod.repository

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.delivery.toResultData
import com.dornevia.mod.core.delivery.toResultDataAction
import com.dornevia.mod.domain.notification.NotiPagingResponse
import com.dornevia.mod.domain.notification.RepositoryNotification
import com.dornevia.mod.network.service.ServiceNotification

class RepositoryNotiImpl(val service: ServiceNotification) : RepositoryNotification {
    /**
     * Failure results pass through as they are, and any other non-Success result becomes Loading.
     */
    override suspend fun notifications(params: Map<String, String>) =
        when (val result = service.notifications(params)) {
            is Result.Success -> {
                with(result) {
                    // Present data becomes the item list. Otherwise the fallback below builds the
                    // same response with an empty list, so callers still receive the meta even
                    // when no items come back.
                    Result.Success(this.successData.data?.let {
                        NotiPagingResponse(
                            successData.error_code,
                            successData.message,
                            it,
                            successData.meta
                        )
                    }
                        ?: kotlin.run {
                            NotiPagingResponse(
                                successData.error_code,
                                successData.message,
                                emptyList(),
                                successData.meta
                            )
                        })
                }
            }
            is Result.Failure -> result
            else -> Result.Loading
        }

    override suspend fun notificationRead(notificationId: String) =
        service.notificationRead(notificationId).toResultDataAction()

    override suspend fun notificationReadAll() =
        service.notificationReadAll().toResultDataAction()

    /**
     * This is the only call here that goes through toResultData; the read, read-all and
     * stats-reset calls use toResultDataAction.
     */
    override suspend fun notificationStats() = service.notificationStats().toResultData()
    override suspend fun notificationStatsReset() =
        service.notificationStatsReset().toResultDataAction()
}
