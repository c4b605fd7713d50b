/*
 * Fetches topic data from the topic API: one topic's details by id, and ongoing or upcoming lists
 * for groups and one-on-one sessions. Each method awaits its Retrofit call inside the inherited
 * execute, which returns a typed Result.
 */
package com.dornevia.mod.network.service

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.network.api.ApiTopic
import com.dornevia.mod.network.base.SafeExecute
import com.dornevia.mod.network.response.topic.TopicDetailResponse
import com.dornevia.mod.network.response.topic.TopicGroupsResponse
import com.dornevia.mod.network.response.topic.TopicOneOneResponse
import com.dornevia.mod.network.response.topic.TopicResponse
import retrofit2.awaitResponse

class ServiceTopic constructor(private val api: ApiTopic) : SafeExecute() {

    /**
     * The id is passed to the API as given, with no checks here.
     */
    suspend fun getTopicDetails(id: String): Result<TopicDetailResponse> =
        execute { api.getTopicDetails(id).awaitResponse() }

    suspend fun topicOnGoingGroups(): Result<TopicGroupsResponse> =
        execute { api.topicOnGoingGroups().awaitResponse() }

    suspend fun topicOnGoingOneOne(): Result<TopicOneOneResponse> =
        execute { api.topicOnGoingOneOne().awaitResponse() }

    suspend fun topicUpComingGroups(): Result<TopicGroupsResponse> =
        execute { api.topicUpComingGroups().awaitResponse() }

    /**
     * Unlike topicOnGoingOneOne, this returns TopicResponse, not TopicOneOneResponse.
     */
    suspend fun topicUpComingOneOne(): Result<TopicResponse> =
        execute { api.topicUpComingOneOne().awaitResponse() }

}
