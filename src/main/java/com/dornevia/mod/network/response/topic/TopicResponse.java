/*
 * Fixes the shared response wrapper's payload to a list whose elements are TopicModel or a subtype
 * of it.
 */
package com.dornevia.mod.network.response.topic;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.remote.TopicModel;

import java.util.List;

public final class TopicResponse extends BaseResponse<List<? extends TopicModel>>{
}
