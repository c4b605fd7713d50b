/*
 * Binds BaseResponse to a list whose elements read as ChatMessage; the wildcard lets nothing but
 * null be added through it.
 */
package com.dornevia.mod.network.response.chat;

import com.dornevia.mod.core.delivery.BaseResponse;
import com.dornevia.mod.model.ChatMessage;

import java.util.List;

public final class ChannelListMessageResponse extends BaseResponse<List<? extends ChatMessage>> {
}
