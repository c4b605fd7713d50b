/*
 * UI states for sending a chat message; Loading spans the send in flight, and Error carries the
 * Reason it failed.
 */
package com.dornevia.mod.support.state

import com.dornevia.mod.core.delivery.Reason

/**
 * Idle before any message is sent and again after one is sent, so the screen can clear its input.
 */
sealed class SendMessageUiState {
    object Idle : SendMessageUiState()
    object Loading : SendMessageUiState()
    data class Error(val reason: Reason) : SendMessageUiState()
}
