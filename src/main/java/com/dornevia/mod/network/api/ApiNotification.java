package com.dornevia.mod.network.api;

import ah.f_2;
import ah.o_2;
import ah.s_2;
import ah.u_2;

import com.dornevia.mod.core.delivery.EmptyResponse;
import com.dornevia.mod.domain.notification.NotiPagingResponse;
import com.dornevia.mod.network.response.notification.NotificationStatsResponse;

import java.util.Map;

import yg.b_2;

/**
 * Notification endpoints resolved from the host root; the read and reset calls are POSTs with no
 * body.
 */
public interface ApiNotification {
    @f_2("/v1.1/mod/notifications")
    b_2<NotiPagingResponse> notifications(@u_2 Map<String, String> map);

    @f_2("/v1.1/mod/notifications/stats")
    b_2<NotificationStatsResponse> notificationStats();

    @o_2("/v1.1/mod/notifications/stats/reset")
    b_2<EmptyResponse> notificationStatsReset();

    /**
     * The notification id goes into the path, not the body.
     */
    @o_2("/v1.1/mod/notifications/{id}/read")
    b_2<EmptyResponse> notificationRead(@s_2("id") String id);

    @o_2("/v1.1/mod/notifications/read-all")
    b_2<EmptyResponse> notificationReadAll();
}
