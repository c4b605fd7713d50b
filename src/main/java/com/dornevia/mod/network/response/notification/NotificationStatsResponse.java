/*
 * Binds BaseResponse's type argument to a single NotificationStat; the final class adds no
 * members.
 */
package com.dornevia.mod.network.response.notification;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.NotificationStat;

public final class NotificationStatsResponse extends BaseResponse<NotificationStat> {

}
