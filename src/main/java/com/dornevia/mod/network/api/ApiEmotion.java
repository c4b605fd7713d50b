/*
 * Sends an emotion and loads emotion packages and the emotion list, all under host-rooted
 * "/v1.1/chat/" paths. sendEmotion sends UseCaseSendEmotion.Param as the request body and gets
 * back an EmotionSendResponse rather than an empty reply.
 */
package com.dornevia.mod.network.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import com.dornevia.mod.domain.emotion.UseCaseSendEmotion;
import com.dornevia.mod.network.response.emotion.EmotionPackagesResponse;
import com.dornevia.mod.network.response.emotion.EmotionResponse;
import com.dornevia.mod.network.response.emotion.EmotionSendResponse;

import retrofit2.Call;

public interface ApiEmotion {
    @POST("/v1.1/chat/emotions")
    Call<EmotionSendResponse> sendEmotion(@Body UseCaseSendEmotion.Param param);

    @GET("/v1.1/chat/emotion-packages")
    Call<EmotionPackagesResponse> getEmotionPackages();

    @GET("/v1.1/chat/emotions")
    Call<EmotionResponse> getEmotions();
}
