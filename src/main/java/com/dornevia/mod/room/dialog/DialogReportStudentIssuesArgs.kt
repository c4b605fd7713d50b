/*
 * Carries the single required member argument for the report-student-issues dialog and converts it
 * to and from a Bundle under the "member" key. toBundle chooses Parcelable or Serializable storage
 * by checking MemberEntity's class at runtime. fromBundle reverses this and throws
 * IllegalArgumentException when the value is missing or null.
 */
package com.dornevia.mod.room.dialog

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.dornevia.mod.model.MemberEntity

import java.io.Serializable

data class DialogReportStudentIssuesArgs(
    val member: MemberEntity
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both is stored as a Parcelable.
    if (Parcelable::class.java.isAssignableFrom(MemberEntity::class.java)) {
      result.putParcelable("member", this.member as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MemberEntity::class.java)) {
      result.putSerializable("member", this.member as Serializable)
    } else {
      throw UnsupportedOperationException(MemberEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DialogReportStudentIssuesArgs {
      // Sets the class loader so MemberEntity can be unmarshalled from the bundle.
      bundle.setClassLoader(DialogReportStudentIssuesArgs::class.java.classLoader)
      val __member : MemberEntity?
      if (bundle.containsKey("member")) {
        if (Parcelable::class.java.isAssignableFrom(MemberEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(MemberEntity::class.java)) {
          // A stored value of some other type fails this cast with ClassCastException.
          __member = bundle.get("member") as MemberEntity?
        } else {
          throw UnsupportedOperationException(MemberEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__member == null) {
          throw IllegalArgumentException("Argument \"member\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"member\" is missing and does not have an android:defaultValue")
      }
      return DialogReportStudentIssuesArgs(__member)
    }
  }
}
