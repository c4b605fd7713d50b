/*
 * Declares the chat endpoints as Retrofit calls: the channel summary, sending and reading channel
 * messages, direct chat messages, and an online ping. Every path starts with "/", so Retrofit
 * resolves it from the host root of the base URL and drops any path the base URL has. Each
 * returned Call does nothing until it is executed or enqueued.
 */
package com.dornevia.mod.network.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import com.dornevia.mod.core.delivery.EmptyResponse;
import com.dornevia.mod.domain.chat.UseCaseChannelRead;
import com.dornevia.mod.domain.chat.UseCaseChannelSendMessages;
import com.dornevia.mod.domain.chat.UseCaseSendMessage;
import com.dornevia.mod.network.response.chat.ChannelListMessageResponse;
import com.dornevia.mod.network.response.chat.ChannelSummaryResponse;
import com.dornevia.mod.network.response.chat.ChatMessagesResponse;

import java.util.Map;

import retrofit2.Call;

public interface ApiChat {
    @GET("/v1.1/chat/channels/summary")
    Call<ChannelSummaryResponse> channelSummary();

    @POST("/v1.1/chat/channels/messages")
    Call<EmptyResponse> channelSendMessage(@Body UseCaseChannelSendMessages.Param param);

    @POST("/v1.1/chat/channels/read")
    Call<EmptyResponse> channelRead(@Body UseCaseChannelRead.Param param);

    /**
     * Each map entry becomes one query parameter, and Retrofit throws if a key or value is null,
     * so callers must leave out absent filters rather than map them to null.
     */
    @GET("/v1.1/chat/channels/messages")
    Call<ChannelListMessageResponse> channelGetMessage(@QueryMap Map<String, String> map);

    @POST("/v1.1/chat/messages")
    Call<EmptyResponse> sendChatMessage(@Body UseCaseSendMessage.Param param);

    @GET("/v1.1/chat/messages")
    Call<ChatMessagesResponse> getChatMessages(@QueryMap Map<String, String> map);

    @POST("/v1.1/online/ping")
    Call<EmptyResponse> ping();
}
