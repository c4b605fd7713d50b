/*
 * Holds the sheet's single required navigation argument, `roomId`, and converts it to and from a
 * Bundle under the key "roomId". `toBundle` writes the same key that `fromBundle` reads, so a
 * round trip returns an equal object.
 */
package com.dornevia.mod.room

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChooseLevelDemoClassBottomSheetArgs(
    val roomId: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("roomId", this.roomId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseLevelDemoClassBottomSheetArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = ChooseLevelDemoClassBottomSheetArgs::class.java.classLoader
            val __roomId : String?
            if (bundle.containsKey("roomId")) {
                __roomId = bundle.getString("roomId")
                if (__roomId == null) {
                    throw IllegalArgumentException("Argument \"roomId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"roomId\" is missing and does not have an android:defaultValue")
            }
            return ChooseLevelDemoClassBottomSheetArgs(__roomId)
        }
    }
}
