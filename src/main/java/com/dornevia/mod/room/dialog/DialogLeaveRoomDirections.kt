package com.dornevia.mod.room.dialog

import androidx.navigation.NavDirections

import com.dornevia.mod.navigation.RoomNavGraphDirections

/**
 * Static-only holder with a private constructor; its single action forwards to the room nav
 * graph's global action, so every argument default matches that action's.
 */
class DialogLeaveRoomDirections private constructor() {
  companion object {
    fun actionToReviewFinishDialog(
        bookingId: String? = null,
        bookingDate: String? = null,
        bookingTime: String? = null,
        bookingLength: String? = null,
        bookingRate: String? = null,
        bookingTotal: Int = 0,
        requiresNextSession: Boolean = false,
        nextMinutes: Int = 0,
    ): NavDirections = RoomNavGraphDirections.actionToReviewFinishDialog(bookingId, bookingDate,
        bookingTime, bookingLength, bookingRate, bookingTotal, requiresNextSession, nextMinutes)
  }
}
