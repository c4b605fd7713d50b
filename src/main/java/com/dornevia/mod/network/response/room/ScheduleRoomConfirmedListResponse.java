/*
 * Binds BaseResponse to a list whose elements read as TopicModel; the wildcard prevents adding
 * non-null elements through that list type.
 */
package com.dornevia.mod.network.response.room;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.remote.TopicModel;

import java.util.List;

public final class ScheduleRoomConfirmedListResponse extends BaseResponse<List<? extends TopicModel>> {
}
