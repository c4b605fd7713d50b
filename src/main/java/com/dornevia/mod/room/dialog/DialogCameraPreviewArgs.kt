/*
 * Holds the camera preview dialog's navigation arguments and converts them to and from a `Bundle`
 * under the keys `isLiveKit` and `uid`.
 */
package com.dornevia.mod.room.dialog

import android.os.Bundle
import androidx.annotation.Keep
import androidx.navigation.NavArgs

@Keep
data class DialogCameraPreviewArgs(
  val isLiveKit: Boolean = false,
  val uid: Int = 0
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("isLiveKit", this.isLiveKit)
    result.putInt("uid", this.uid)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DialogCameraPreviewArgs {
      // Each key that is absent from the bundle falls back to the constructor default: false for
      // `isLiveKit` and 0 for `uid`. No value is rejected.
      bundle.setClassLoader(DialogCameraPreviewArgs::class.java.classLoader)
      val __isLiveKit : Boolean
      if (bundle.containsKey("isLiveKit")) {
        __isLiveKit = bundle.getBoolean("isLiveKit")
      } else {
        __isLiveKit = false
      }
      val __uid : Int
      if (bundle.containsKey("uid")) {
        __uid = bundle.getInt("uid")
      } else {
        __uid = 0
      }
      return DialogCameraPreviewArgs(__isLiveKit, __uid)
    }
  }
}
