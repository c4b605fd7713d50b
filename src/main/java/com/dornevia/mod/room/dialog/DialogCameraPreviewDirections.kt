/*
 * Gives the camera preview dialog the `actionToReviewFinishDialog` navigation action. It forwards
 * every argument unchanged to `RoomNavGraphDirections`, with the same defaults.
 */
package com.dornevia.mod.room.dialog

import androidx.annotation.Keep
import androidx.navigation.NavDirections
import com.dornevia.mod.navigation.RoomNavGraphDirections

@Keep
public class DialogCameraPreviewDirections private constructor() {
  public companion object {
    public fun actionToReviewFinishDialog(
      totalPoint: String? = null,
      pronunciationPoint: String? = null,
      grammarPoint: String? = null,
      lexicalPoint: String? = null,
      fluencyPoint: String? = null,
      isUnqualified: Int = 0,
      endRoom: Boolean = false,
      level: Int = 0,
    ): NavDirections =
        RoomNavGraphDirections.actionToReviewFinishDialog(totalPoint, pronunciationPoint, grammarPoint,
        lexicalPoint, fluencyPoint, isUnqualified, endRoom, level)
  }
}
