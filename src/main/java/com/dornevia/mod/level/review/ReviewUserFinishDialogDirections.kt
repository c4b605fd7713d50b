/*
 * Gives this package one navigation action to the review finish dialog by passing every argument
 * unchanged to RoomNavGraphDirections and returning its NavDirections.
 */
package com.dornevia.mod.level.review

import androidx.navigation.NavDirections
import com.dornevia.mod.navigation.RoomNavGraphDirections

class ReviewUserFinishDialogDirections private constructor() {
  companion object {
    /**
     * Arguments left out become null strings, zero numbers and false.
     */
    fun actionToReviewFinishDialog(
      id: String? = null,
      idRoom: String? = null,
      startTime: String? = null,
      endTime: String? = null,
      levelId: String? = null,
      ratingPoint: Int = 0,
      isDraft: Boolean = false,
      type: Int = 0,
    ): NavDirections = RoomNavGraphDirections.actionToReviewFinishDialog(id, idRoom, startTime, endTime, levelId, ratingPoint, isDraft, type)
  }
}
