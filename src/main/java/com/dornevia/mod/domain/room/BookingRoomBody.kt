/*
 * Carries one string identifier as the parameters given to UseCaseAcceptBookingRoom.
 */
package com.dornevia.mod.domain.room

import com.dornevia.mod.core.usecase.UseCaseParameters

data class BookingRoomBody(
    val topic_schedule_registration_id: String
) : UseCaseParameters
