/*
 * Lists notifications page by page and reads their stats, then resets the stats or marks one or
 * all notifications read; these three writes post no body.
 */
package com.dornevia.mod.network.api;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import com.dornevia.mod.core.delivery.EmptyResponse;
import com.dornevia.mod.domain.notification.NotiPagingResponse;
import com.dornevia.mod.network.response.notification.NotificationStatsResponse;

import java.util.Map;

import retrofit2.Call;

public interface ApiNotification {
    @GET("/v1.1/mod/notifications")
    Call<NotiPagingResponse> notifications(@QueryMap Map<String, String> map);

    @GET("/v1.1/mod/notifications/stats")
    Call<NotificationStatsResponse> notificationStats();

    @POST("/v1.1/mod/notifications/stats/reset")
    Call<EmptyResponse> notificationStatsReset();

    /**
     * id is URL-encoded into the path, so each notification is addressed as
     * /v1.1/mod/notifications/{id}/read.
     */
    @POST("/v1.1/mod/notifications/{id}/read")
    Call<EmptyResponse> notificationRead(@Path("id") String id);

    @POST("/v1.1/mod/notifications/read-all")
    Call<EmptyResponse> notificationReadAll();
}
