/*
 * Declares notification operations as suspend functions returning Result: paged listing by qs map,
 * stats and reset, and marking one notification or all of them read.
 */
package com.dornevia.mod.domain.notification;

import androidx.annotation.NonNull;

import com.dornevia.mod.core.delivery.ActionDone;
import com.dornevia.mod.core.delivery.Result;
import com.dornevia.mod.model.NotificationStat;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface RepositoryNotification {
    Object notificationRead(@NonNull final String notificationId, final Continuation<? super Result<ActionDone>> continuation);

    Object notificationReadAll(final Continuation<? super Result<ActionDone>> continuation);

    Object notificationStats(final Continuation<? super Result<NotificationStat>> continuation);

    Object notificationStatsReset(final Continuation<? super Result<ActionDone>> continuation);

    /**
     * Unlike the other methods, it returns a NotiPagingResponse page driven by the qs map.
     */
    Object notifications(@NonNull final Map<String, String> qs, final Continuation<? super Result<NotiPagingResponse>> continuation);
}
