/*
 * Fixes the shared response wrapper's payload type to a single TopicModel.
 */
package com.dornevia.mod.network.response.topic;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.remote.TopicModel;

public final class TopicDetailResponse extends BaseResponse<TopicModel>{
}
