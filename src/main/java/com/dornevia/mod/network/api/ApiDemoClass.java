/*
 * Declares two Kotlin suspend endpoints, seen from Java as methods that take a Continuation and
 * return Object. Retrofit completes them with a Response, which carries the status and error body
 * instead of throwing on a non-2xx reply.
 */
package com.dornevia.mod.network.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import com.dornevia.mod.network.request.demoClass.DemoClassChangeTopicBody;
import com.dornevia.mod.network.response.demoClass.DemoClassListTopicResponse;
import com.dornevia.mod.network.response.topic.TopicDetailResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

public interface ApiDemoClass {
    @POST("rooms/change-topic")
    Object changeTopicDemo(@Body DemoClassChangeTopicBody topicBody, Continuation<? super Response<TopicDetailResponse>> continuation);

    @GET("rooms/test-topics")
    Object getListTopicDemoClass(Continuation<? super Response<DemoClassListTopicResponse>> continuation);
}
