/*
 * Screen states of fetching the support channel: Success holds the ChannelSummary that arrived,
 * and Error holds the Reason it failed.
 */
package com.dornevia.mod.support.state

import com.dornevia.mod.core.delivery.Reason
import com.dornevia.mod.model.ChannelSummary

/**
 * Has no idle state: the screen stays in Loading until the support channel arrives or fails.
 */
sealed class SupportChannelUiState {
    object Loading : SupportChannelUiState()
    data class Error(val reason: Reason) : SupportChannelUiState()
    data class Success(val channel: ChannelSummary) : SupportChannelUiState()
}
