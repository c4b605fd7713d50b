/*
 * Makes the same list-of-ChatMessage binding as ChannelListMessageResponse, but as a separate
 * final type with no members.
 */
package com.dornevia.mod.network.response.chat;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.ChatMessage;

import java.util.List;

public final class ChatMessagesResponse extends BaseResponse<List<? extends ChatMessage>> {

}
