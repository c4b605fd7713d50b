/*
 * Carries the four arguments the review-user dialog needs across a Bundle. toBundle writes each
 * property under a key equal to its name, and fromBundle reads the same keys back. All four
 * arguments are required: a missing key, or a null roomId or userName, makes fromBundle throw
 * IllegalArgumentException instead of building a partial object. The key strings in the two
 * methods must stay identical, or a round trip fails.
 */
package com.dornevia.mod.level.review

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReviewUserDialogArgs(
    val endRoom: Boolean,
    val roomId: String,
    val userName: String,
    val userId: Int,
) : NavArgs {
    fun toBundle(): Bundle {
        // Every value is written, so fromBundle(toBundle()) rebuilds an equal object.
        val result = Bundle()
        result.putBoolean("endRoom", this.endRoom)
        result.putString("roomId", this.roomId)
        result.putString("userName", this.userName)
        result.putInt("userId", this.userId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReviewUserDialogArgs {
            // Sets the loader the bundle uses for parcelled contents before any key is read.
            bundle.classLoader = ReviewUserDialogArgs::class.java.classLoader
            val __endRoom : Boolean
            // The containsKey check is needed because getBoolean returns false for a missing key,
            // which would hide an absent argument.
            if (bundle.containsKey("endRoom")) {
                __endRoom = bundle.getBoolean("endRoom")
            } else {
                throw IllegalArgumentException("Required argument \"endRoom\" is missing and does not have an android:defaultValue")
            }
            val __roomId : String?
            if (bundle.containsKey("roomId")) {
                __roomId = bundle.getString("roomId")
                // getString gives null both for an explicit null and for a value of another type,
                // and either case is rejected here.
                if (__roomId == null) {
                    throw IllegalArgumentException("Argument \"roomId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"roomId\" is missing and does not have an android:defaultValue")
            }
            val __userName : String?
            if (bundle.containsKey("userName")) {
                __userName = bundle.getString("userName")
                if (__userName == null) {
                    throw IllegalArgumentException("Argument \"userName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userName\" is missing and does not have an android:defaultValue")
            }
            val __userId : Int
            // getInt returns 0 for a missing key, so presence is checked first to tell a real 0
            // apart from an absent argument.
            if (bundle.containsKey("userId")) {
                __userId = bundle.getInt("userId")
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            // The positional order must match the constructor: endRoom, roomId, userName, userId.
            return ReviewUserDialogArgs(__endRoom, __roomId, __userName, __userId)
        }
    }
}
