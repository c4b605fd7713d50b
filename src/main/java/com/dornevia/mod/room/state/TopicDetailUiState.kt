/*
 * Represents a topic detail screen as one of three states: a loaded Topic, loading, or failure
 * with a Reason.
 */
package com.dornevia.mod.room.state

import com.dornevia.mod.core.delivery.Reason
import com.dornevia.mod.model.Topic

sealed class TopicDetailUiState {

    data class Success(
        val data: Topic
    ): TopicDetailUiState()

    object Loading: TopicDetailUiState()

    data class Error(
        val reason: Reason
    ): TopicDetailUiState()

}
