/*
 * UI states for sending an attachment; Error wraps the Reason of a failed send, and Loading marks
 * one in flight.
 */
package com.dornevia.mod.support.state

import com.dornevia.mod.core.delivery.Reason

/**
 * Idle before any attachment is sent and again after one is sent.
 */
sealed class SendAttachUiState {
    object Idle : SendAttachUiState()
    object Loading : SendAttachUiState()
    data class Error(val reason: Reason) : SendAttachUiState()
}
