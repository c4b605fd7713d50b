/*
 * Holds the eight optional arguments of the finish dialog and moves them to and from a Bundle.
 * Every property has a default: null for the five score strings, 0 for isUnqualified and level,
 * and false for endRoom. toBundle writes all eight keys, even when a string is null. fromBundle
 * falls back to the matching default for any missing key and never throws, so an empty bundle
 * yields an object holding only defaults. Because every key is written and read, a toBundle and
 * fromBundle round trip gives an equal object.
 */
package com.dornevia.mod.level.review

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReviewUserFinishDialogArgs(
    val totalPoint: String? = null,
    val pronunciationPoint: String? = null,
    val grammarPoint: String? = null,
    val lexicalPoint: String? = null,
    val fluencyPoint: String? = null,
    val isUnqualified: Int = 0,
    val endRoom: Boolean = false,
    val level: Int = 0,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null string is still stored, so the key exists and reads back as null.
        result.putString("totalPoint", this.totalPoint)
        result.putString("pronunciationPoint", this.pronunciationPoint)
        result.putString("grammarPoint", this.grammarPoint)
        result.putString("lexicalPoint", this.lexicalPoint)
        result.putString("fluencyPoint", this.fluencyPoint)
        result.putInt("isUnqualified", this.isUnqualified)
        result.putBoolean("endRoom", this.endRoom)
        result.putInt("level", this.level)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReviewUserFinishDialogArgs {
            // Sets the loader the bundle uses for parcelled contents before any key is read.
            bundle.classLoader = ReviewUserFinishDialogArgs::class.java.classLoader
            val __totalPoint : String?
            if (bundle.containsKey("totalPoint")) {
                __totalPoint = bundle.getString("totalPoint")
            } else {
                __totalPoint = null
            }
            val __pronunciationPoint : String?
            if (bundle.containsKey("pronunciationPoint")) {
                __pronunciationPoint = bundle.getString("pronunciationPoint")
            } else {
                __pronunciationPoint = null
            }
            val __grammarPoint : String?
            if (bundle.containsKey("grammarPoint")) {
                __grammarPoint = bundle.getString("grammarPoint")
            } else {
                __grammarPoint = null
            }
            val __lexicalPoint : String?
            if (bundle.containsKey("lexicalPoint")) {
                __lexicalPoint = bundle.getString("lexicalPoint")
            } else {
                __lexicalPoint = null
            }
            val __fluencyPoint : String?
            if (bundle.containsKey("fluencyPoint")) {
                __fluencyPoint = bundle.getString("fluencyPoint")
            } else {
                __fluencyPoint = null
            }
            val __isUnqualified : Int
            // A missing key gives 0, the constructor default, which the finish dialog shows as
            // unqualified.
            if (bundle.containsKey("isUnqualified")) {
                __isUnqualified = bundle.getInt("isUnqualified")
            } else {
                __isUnqualified = 0
            }
            val __endRoom : Boolean
            // A missing key gives false, so the confirm button only dismisses the dialog.
            if (bundle.containsKey("endRoom")) {
                __endRoom = bundle.getBoolean("endRoom")
            } else {
                __endRoom = false
            }
            val __level : Int
            // The level defaults to 0 when absent.
            if (bundle.containsKey("level")) {
                __level = bundle.getInt("level")
            } else {
                __level = 0
            }
            // Arguments are passed by position, so this order must match the constructor
            // declaration.
            return ReviewUserFinishDialogArgs(__totalPoint, __pronunciationPoint, __grammarPoint,
                    __lexicalPoint, __fluencyPoint, __isUnqualified, __endRoom, __level)
        }
    }
}
