/*
 * Builds navigation directions out of the student settings dialog. One opens the report-issues
 * dialog with a MemberEntity in its argument Bundle. The other passes score values on to the room
 * graph's review-finish action.
 */
package com.dornevia.mod.room.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dornevia.mod.model.MemberEntity
import com.dornevia.mod.navigation.R
import com.dornevia.mod.navigation.RoomNavGraphDirections
import java.io.Serializable

class DialogStudentSettingDirections private constructor() {

  /**
   * Holds the member to send. As a data class, two directions built for the same member compare
   * equal.
   */
  data class ActionRoomToReportStudentIssuesDialog(
    val member: MemberEntity
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_room_to_report_student_issues_dialog

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Picks the Bundle write by checking at runtime which interface MemberEntity implements,
        // trying Parcelable first. The key "member" names the argument.
        if (Parcelable::class.java.isAssignableFrom(MemberEntity::class.java)) {
          result.putParcelable("member", this.member as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MemberEntity::class.java)) {
          result.putSerializable("member", this.member as Serializable)
        } else {
          // A type that implements neither interface cannot go into a Bundle, so reading the
          // arguments fails here.
          throw UnsupportedOperationException(MemberEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionRoomToReportStudentIssuesDialog(member: MemberEntity):
        NavDirections = ActionRoomToReportStudentIssuesDialog(member)

    /**
     * Every parameter has a default, so callers pass only the scores they have. The values go
     * through unchanged.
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
    ): NavDirections = RoomNavGraphDirections.actionToReviewFinishDialog(
      totalPoint, pronunciationPoint, grammarPoint,
      lexicalPoint, fluencyPoint, isUnqualified, endRoom,
      level
    )
  }
}
