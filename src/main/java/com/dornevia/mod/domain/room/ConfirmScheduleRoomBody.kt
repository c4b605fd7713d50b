/*
 * Wraps a single string identifier so it can be passed as use-case parameters.
 */
package com.dornevia.mod.domain.room

import com.dornevia.mod.core.usecase.UseCaseParameters

data class ConfirmScheduleRoomBody(
    val topic_schedule_room_id: String
) : UseCaseParameters
