/*
 * Builds navigation requests for the actions that leave the room screen. Each factory in the
 * companion object returns a NavDirections that pairs an action id from R with a Bundle of
 * arguments. Actions with no arguments use ActionOnlyNavDirections. The others are data classes
 * whose arguments getter writes each field under a fixed string key. The review-finish action is
 * delegated to RoomNavGraphDirections rather than built here.
 */
package com.dornevia.mod.room

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dornevia.mod.model.MemberEntity
import com.dornevia.mod.navigation.R
import com.dornevia.mod.navigation.RoomNavGraphDirections
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated, so callers use only the companion
 * factories.
 */
class RoomFragmentDirections private constructor() {
  companion object {
    public fun actionRoomToCameraPreview(isLiveKit: Boolean = false, uid: Int = 0): NavDirections =
        ActionRoomToCameraPreview(isLiveKit, uid)

    public fun actionRoomToDialogChatInRoom(roomId: String, roomNote: String? = "null"):
        NavDirections = ActionRoomToDialogChatInRoom(roomId, roomNote)

    /**
     * ActionOnlyNavDirections carries just the id, and its arguments are an empty Bundle.
     */
    public fun actionRoomToDialoModInfo(): NavDirections =
        ActionOnlyNavDirections(R.id.action_room_to_dialoModInfo)

    public fun actionRoomToLeave(): NavDirections = ActionOnlyNavDirections(R.id.action_room_to_leave)

    public fun actionRoomToStudentSettingDialog(member: MemberEntity): NavDirections =
        ActionRoomToStudentSettingDialog(member)

    public fun actionGlobalToReviewUser(
      endRoom: Boolean,
      roomId: String,
      userName: String,
      userId: Int
    ): NavDirections = ActionGlobalToReviewUser(endRoom, roomId, userName, userId)

    /**
     * This factory only forwards its parameters, so the action id and Bundle keys come from
     * RoomNavGraphDirections.
     */
    public fun actionToReviewFinishDialog(
      title: String? = null,
      titleOther: String? = null,
      reviewOption1: String? = null,
      reviewOption2: String? = null,
      reviewOption3: String? = null,
      score: Int = 0,
      isOnlineCourse: Boolean = false,
      courseId: Int = 0
    ): NavDirections = RoomNavGraphDirections.actionToReviewFinishDialog(title, titleOther,
        reviewOption1, reviewOption2, reviewOption3, score, isOnlineCourse, courseId)
  }

  public data class ActionRoomToDialogChatInRoom(
    val roomId: String,
    val roomNote: String? = "null"
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_room_to_dialogChatInRoom

    /**
     * The getter builds a new Bundle on every read, and the keys must match the argument names the
     * destination reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("roomId", this.roomId)
        result.putString("roomNote", this.roomNote)
        return result
      }
  }

  public data class ActionRoomToStudentSettingDialog(
    val member: MemberEntity
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_room_to_student_setting_dialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type check runs each time arguments is read. Parcelable is tried first, so a class
        // implementing both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(MemberEntity::class.java)) {
          result.putParcelable("member", this.member as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MemberEntity::class.java)) {
          result.putSerializable("member", this.member as Serializable)
        } else {
          // If MemberEntity implements neither interface, reading arguments throws, so navigation
          // with this action fails while the Bundle is being built.
          throw UnsupportedOperationException(MemberEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class ActionRoomToCameraPreview(
    val isLiveKit: Boolean = false,
    val uid: Int = 0
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_room_to_camera_preview

    /**
     * Primitive fields are always written, so the defaults false and 0 are sent too.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isLiveKit", this.isLiveKit)
        result.putInt("uid", this.uid)
        return result
      }
  }

  public data class ActionGlobalToReviewUser(
    val endRoom: Boolean,
    val roomId: String,
    val userName: String,
    val userId: Int
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_global_to_review_user

    override val arguments: Bundle
      get() {
        // All four values are written unconditionally, because none of the constructor parameters
        // has a default.
        val result = Bundle()
        result.putBoolean("endRoom", this.endRoom)
        result.putString("roomId", this.roomId)
        result.putString("userName", this.userName)
        result.putInt("userId", this.userId)
        return result
      }
  }
}
