package com.dornevia.mod.room.dialog

import androidx.annotation.Keep
import androidx.navigation.NavDirections
import com.dornevia.mod.navigation.RoomNavGraphDirections

/**
 * Exposes only the graph-wide review-finish action; every parameter is optional.
 */
@Keep
public class DialogCameraPreviewDirections private constructor() {
  public companion object {
    public fun actionToReviewFinishDialog(
      agoraCallback: String? = null,
      toyyibCallback: String? = null,
      code: String? = null,
      roomName: String? = null,
      memberName: String? = null,
      roomId: Int = 0,
      finishForce: Boolean = false,
      askStars: Int = 0,
    ): NavDirections =
        RoomNavGraphDirections.actionToReviewFinishDialog(agoraCallback, toyyibCallback, code,
        roomName, memberName, roomId, finishForce, askStars)
  }
}
