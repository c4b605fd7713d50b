/*
 * Wraps each notification endpoint of ApiNotification in a suspend function: each Retrofit call is
 * awaited inside the block given to the inherited execute, which yields the Result. The methods
 * share no state and need no call order.
 */
package com.dornevia.mod.network.service

import com.dornevia.mod.core.delivery.EmptyResponse
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.domain.notification.NotiPagingResponse
import com.dornevia.mod.network.api.ApiNotification
import com.dornevia.mod.network.base.SafeExecute
import com.dornevia.mod.network.response.notification.NotificationStatsResponse
import retrofit2.await

class ServiceNotification(val api: ApiNotification) : SafeExecute() {

    suspend fun notificationRead(id: String): Result<EmptyResponse> = execute {
        api.notificationRead(id).await()
    }

    suspend fun notificationReadAll(): Result<EmptyResponse> = execute {
        api.notificationReadAll().await()
    }

    suspend fun notificationStats(): Result<NotificationStatsResponse> = execute {
        api.notificationStats().await()
    }

    suspend fun notificationStatsReset(): Result<EmptyResponse> = execute {
        api.notificationStatsReset().await()
    }

    /**
     * The map is forwarded unchanged, so any paging or filter keys must already be in it; nothing
     * is added or checked here.
     */
    suspend fun notifications(map: Map<String, String>): Result<NotiPagingResponse> = execute {
        api.notifications(map).await()
    }

}
