/*
 * Offers navigation from the review-user dialog to the finish dialog by passing every argument
 * unchanged to RoomNavGraphDirections.actionToReviewFinishDialog. Its defaults match those of
 * ReviewUserFinishDialogArgs.
 */
package com.dornevia.mod.level.review

import androidx.navigation.NavDirections
import com.dornevia.mod.navigation.RoomNavGraphDirections

/**
 * The private constructor leaves the companion function as the only entry point.
 */
class ReviewUserDialogDirections private constructor() {
    companion object {
        fun actionToReviewFinishDialog(
            totalPoint: String? = null,
            pronunciationPoint: String? = null,
            grammarPoint: String? = null,
            lexicalPoint: String? = null,
            fluencyPoint: String? = null,
            isUnqualified: Int = 0,
            endRoom: Boolean = false,
            level: Int = 0,
        ): NavDirections = RoomNavGraphDirections.actionToReviewFinishDialog(totalPoint,
                pronunciationPoint, grammarPoint, lexicalPoint, fluencyPoint, isUnqualified,
                endRoom, level)
    }
}
