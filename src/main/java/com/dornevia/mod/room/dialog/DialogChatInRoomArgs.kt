/*
 * Holds the chat dialog's navigation arguments and converts them to and from a `Bundle`. `roomId`
 * is required and non-null; `roomNote` is optional.
 */
package com.dornevia.mod.room.dialog

import android.os.Bundle
import androidx.annotation.Keep
import androidx.navigation.NavArgs

@Keep
data class DialogChatInRoomArgs(
  val roomId: String,
  val roomNote: String? = "null"
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("roomId", this.roomId)
    result.putString("roomNote", this.roomNote)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DialogChatInRoomArgs {
      bundle.setClassLoader(DialogChatInRoomArgs::class.java.classLoader)
      // Declared nullable so the null check below can reject a present-but-null value with an
      // `IllegalArgumentException`.
      val __roomId : String?
      if (bundle.containsKey("roomId")) {
        __roomId = bundle.getString("roomId")
        if (__roomId == null) {
          throw IllegalArgumentException("Argument \"roomId\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing `roomId` also throws, because it has no default.
        throw IllegalArgumentException("Required argument \"roomId\" is missing and does not have an android:defaultValue")
      }
      val __roomNote : String?
      if (bundle.containsKey("roomNote")) {
        __roomNote = bundle.getString("roomNote")
      } else {
        // An absent `roomNote` becomes the four-character string "null", matching the constructor
        // default. A key present with a null value stays null.
        __roomNote = "null"
      }
      return DialogChatInRoomArgs(__roomId, __roomNote)
    }
  }
}
