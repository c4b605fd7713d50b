/*
 * Declares the chat operations as suspend functions seen from Java, each finishing with a Result.
 * Messages come in two forms, as a whole list or as a MessagePagingResponse page. Paged calls are
 * driven only by the qs map of strings, while the list calls take typed parameter objects.
 */
package com.dornevia.mod.domain.chat;

import androidx.annotation.NonNull;

import com.dornevia.mod.core.delivery.ActionDone;
import com.dornevia.mod.core.delivery.Result;
import com.dornevia.mod.model.ChannelSummary;
import com.dornevia.mod.model.ChatMessage;
import com.dornevia.mod.model.GetChannelMessagesParam;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

public interface RepositoryChat {

    /**
     * Returns a full list of messages; channelGetMessagePaging below returns the same kind of data
     * one page at a time.
     */
    Object channelGetMessage(@NonNull final GetChannelMessagesParam param, final Continuation<? super Result<? extends List<ChatMessage>>> continuation);

    Object channelGetMessagePaging(@NonNull final Map<String, String> qs, final Continuation<? super Result<MessagePagingResponse>> continuation);

    Object channelRead(@NonNull final UseCaseChannelRead.Param param, final Continuation<? super Result<ActionDone>> continuation);

    Object channelSendMessage(@NonNull final UseCaseChannelSendMessages.Param param, final Continuation<? super Result<ActionDone>> continuation);

    Object channelSummary(final Continuation<? super Result<ChannelSummary>> continuation);

    Object getChatMessages(@NonNull final UseCaseGetMessagesChat.Params params, final Continuation<? super Result<? extends List<ChatMessage>>> continuation);

    /**
     * Takes the same qs map shape as channelGetMessagePaging and yields the same
     * MessagePagingResponse type.
     */
    Object getChatMessagesPaging(@NonNull final Map<String, String> qs, final Continuation<? super Result<MessagePagingResponse>> continuation);

    /**
     * Takes no arguments apart from the continuation and completes with ActionDone.
     */
    Object ping(final Continuation<? super Result<ActionDone>> continuation);

    Object sendMessage(@NonNull final UseCaseSendMessage.Param param, final Continuation<? super Result<ActionDone>> continuation);
}
