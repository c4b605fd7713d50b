/*
 * Fixes the shared response wrapper's payload to a list of TopicGroupModel or any subtype of it.
 */
package com.dornevia.mod.network.response.topic;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.remote.TopicGroupModel;

import java.util.List;

public final class TopicGroupsResponse extends BaseResponse<List<? extends TopicGroupModel>>{
}
