/*
 * Maps each send Result onto the chat view model's send state, so the UI sees progress, failure
 * with its Reason, or a return to waiting.
 */
package com.dornevia.mod.room.viewmodel

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.support.state.SendMessageUiState

import kotlinx.coroutines.flow.FlowCollector

internal class SendMessageResultCollector(private val model: ChatInRoomViewModel): FlowCollector<Result<ActionDone>> {
    override suspend fun emit(value: Result<ActionDone>) {
        when (value) {
            is Result.Success -> {
                // Success has no state of its own; it resets to Idle, the same value the flow
                // starts with.
                model._stateSendMessage.value = SendMessageUiState.Idle
            }
            is Result.Failure -> {
                model._stateSendMessage.value = SendMessageUiState.Error(value.reason)
            }
            Result.Loading -> {
                model._stateSendMessage.value = SendMessageUiState.Loading
            }
        }
    }
}
