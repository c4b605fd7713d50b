/*
 * Builds the navigation action that carries review scores, a qualification flag, a room-ending
 * flag and a level to the next destination. The companion factory wraps its arguments in a data
 * class. The navigation library reads that class's action id and bundle.
 */
package com.dornevia.mod.navigation

import android.os.Bundle

import androidx.navigation.NavDirections

class RoomNavGraphDirections private constructor() {
    companion object {
        /**
         * Every parameter has a default, so callers may pass only the scores they have. Omitted
         * strings stay null and are still put into the bundle as null entries.
         */
        fun actionToReviewFinishDialog(
            totalPoint: String? = null,
            pronunciationPoint: String? = null,
            grammarPoint: String? = null,
            lexicalPoint: String? = null,
            fluencyPoint: String? = null,
            isUnqualified: Int = 0,
            endRoom: Boolean = false,
            level: Int = 0
        ): NavDirections {
            return ActionToReviewFinishDialog(
                totalPoint,
                pronunciationPoint,
                grammarPoint,
                lexicalPoint,
                fluencyPoint,
                isUnqualified,
                endRoom,
                level
            )
        }
    }

    data class ActionToReviewFinishDialog(
        val totalPoint: String? = null,
        val pronunciationPoint: String? = null,
        val grammarPoint: String? = null,
        val lexicalPoint: String? = null,
        val fluencyPoint: String? = null,
        val isUnqualified: Int = 0,
        val endRoom: Boolean = false,
        val level: Int = 0
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_to_reviewFinishDialog

        // A fresh bundle is built on every access
        override val arguments: Bundle
            get() = Bundle().apply {
                // Keys match the property names, so the receiving destination must read these
                // exact names.
                putString("totalPoint", totalPoint)
                putString("pronunciationPoint", pronunciationPoint)
                putString("grammarPoint", grammarPoint)
                putString("lexicalPoint", lexicalPoint)
                putString("fluencyPoint", fluencyPoint)
                // isUnqualified travels as an Int, not a Boolean, so it must be read back with
                // getInt.
                putInt("isUnqualified", isUnqualified)
                putBoolean("endRoom", endRoom)
                putInt("level", level)
            }
    }
}
