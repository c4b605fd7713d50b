/*
 * Builds the navigation action from the mod-info dialog to the review-finish dialog, forwarding
 * every argument unchanged to the shared room navigation graph directions.
 */
package com.dornevia.mod.room.dialog

import androidx.navigation.NavDirections

import com.dornevia.mod.navigation.RoomNavGraphDirections

class DialogModInfoDirections private constructor() {
  companion object {
    /**
     * Omitted arguments default to null scores, zero for isUnqualified and level, and false for
     * endRoom.
     */
    fun actionToReviewFinishDialog(
        totalPoint: String? = null,
        pronunciationPoint: String? = null,
        grammarPoint: String? = null,
        lexicalPoint: String? = null,
        fluencyPoint: String? = null,
        isUnqualified: Int = 0,
        endRoom: Boolean = false,
        level: Int = 0,
    ): NavDirections = RoomNavGraphDirections.actionToReviewFinishDialog(totalPoint, pronunciationPoint,
        grammarPoint, lexicalPoint, fluencyPoint, isUnqualified, endRoom, level)
  }
}
