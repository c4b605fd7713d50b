package com.dornevia.mod.network.api;

import ah.a_2;
import ah.f_2;
import ah.o_2;
import ah.u_2;

import com.dornevia.mod.core.delivery.EmptyResponse;
import com.dornevia.mod.domain.chat.UseCaseChannelRead;
import com.dornevia.mod.domain.chat.UseCaseChannelSendMessages;
import com.dornevia.mod.domain.chat.UseCaseSendMessage;
import com.dornevia.mod.network.response.chat.ChannelListMessageResponse;
import com.dornevia.mod.network.response.chat.ChannelSummaryResponse;
import com.dornevia.mod.network.response.chat.ChatMessagesResponse;

import java.util.Map;

import yg.b_2;

/**
 * Chat endpoints. Paths here start with "/", so they resolve from the host root and not under the
 * base URL path.
 */
public interface ApiChat {
    @f_2("/v1.1/chat/channels/summary")
    b_2<ChannelSummaryResponse> channelSummary();

    @o_2("/v1.1/chat/channels/messages")
    b_2<EmptyResponse> channelSendMessage(@a_2 UseCaseChannelSendMessages.Param param);

    @o_2("/v1.1/chat/channels/read")
    b_2<EmptyResponse> channelRead(@a_2 UseCaseChannelRead.Param param);

    /**
     * The same path as channelSendMessage; GET lists messages, while POST sends one.
     */
    @f_2("/v1.1/chat/channels/messages")
    b_2<ChannelListMessageResponse> channelGetMessage(@u_2 Map<String, String> map);

    @o_2("/v1.1/chat/messages")
    b_2<EmptyResponse> sendChatMessage(@a_2 UseCaseSendMessage.Param param);

    /**
     * The query map holds the filter and paging parameters; GET and POST share this path.
     */
    @f_2("/v1.1/chat/messages")
    b_2<ChatMessagesResponse> getChatMessages(@u_2 Map<String, String> map);

    @o_2("/v1.1/online/ping")
    b_2<EmptyResponse> ping();
}
