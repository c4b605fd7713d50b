package com.dornevia.mod.room.dialog

import androidx.navigation.NavDirections

import com.dornevia.mod.navigation.RoomNavGraphDirections

/**
 * Forwards to the room nav graph's global finish-review action with identical defaults.
 */
class DialogReportStudentIssuesDirections private constructor() {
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
