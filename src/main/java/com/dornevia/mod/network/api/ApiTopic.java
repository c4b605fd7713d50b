/*
 * Retrofit calls that fetch topics in upcoming and ongoing lists, each split into one-on-one and
 * group talks, plus the details of one topic.
 */
package com.dornevia.mod.network.api;

import retrofit2.http.GET;
import retrofit2.http.Path;

import com.dornevia.mod.network.response.topic.TopicDetailResponse;
import com.dornevia.mod.network.response.topic.TopicGroupsResponse;
import com.dornevia.mod.network.response.topic.TopicOneOneResponse;
import com.dornevia.mod.network.response.topic.TopicResponse;

import retrofit2.Call;

public interface ApiTopic {
    @GET(ENDPOINT.TOPIC_UPCOMING_1_1)
    Call<TopicResponse> topicUpComingOneOne();

    @GET(ENDPOINT.TOPIC_UPCOMING_1_2)
    Call<TopicGroupsResponse> topicUpComingGroups();

    @GET(ENDPOINT.TOPIC_ONGOING_1_1)
    Call<TopicOneOneResponse> topicOnGoingOneOne();

    @GET(ENDPOINT.TOPIC_ONGOING_1_2)
    Call<TopicGroupsResponse> topicOnGoingGroups();

    /**
     * The id fills the {id} placeholder in TOPIC_DETAIL and is URL-encoded by Retrofit by default.
     */
    @GET(ENDPOINT.TOPIC_DETAIL)
    Call<TopicDetailResponse> getTopicDetails(@Path("id") String id);
}
