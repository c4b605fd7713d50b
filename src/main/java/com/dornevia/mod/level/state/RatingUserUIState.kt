/*
 * Rating screen states, from loading, through showing one user's rating flags and name, to success
 * or leaving the room.
 */
package com.dornevia.mod.level.state

import com.dornevia.mod.core.delivery.Reason

sealed class RatingUserUIState {

    object Loading : RatingUserUIState()

    data class Error(val reason: Reason) : RatingUserUIState()

    data class ShowRating(
        val isEnded: Boolean = false,
        val isConfirm: Boolean = false,
        val isRating: Boolean = false,
        val userName: String,
        val userId: Int? = 0,
    ) : RatingUserUIState()

    object Success : RatingUserUIState()

    object OutRoom : RatingUserUIState()
}
