/*
 * Fixes the shared response wrapper's payload type to one TopicOneOneModel.
 */
package com.dornevia.mod.network.response.topic;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.remote.TopicOneOneModel;

public final class TopicOneOneResponse extends BaseResponse<TopicOneOneModel>{
}
