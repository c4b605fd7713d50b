/*
 * Holds the one required navigation argument, a MemberEntity stored under the key "member".
 * toBundle writes it as a Parcelable or a Serializable, depending on which interface MemberEntity
 * implements. fromBundle reads it back and throws when the key is missing, the value is null or
 * the type implements neither.
 */
package com.dornevia.mod.room.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dornevia.mod.model.MemberEntity
import java.io.Serializable

data class DialogStudentSettingArgs(
    val member: MemberEntity
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Chooses the form at runtime from MemberEntity's interfaces: Parcelable wins when both apply,
    // and a type with neither fails here.
    if (Parcelable::class.java.isAssignableFrom(MemberEntity::class.java)) {
      result.putParcelable("member", this.member as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MemberEntity::class.java)) {
      result.putSerializable("member", this.member as Serializable)
    } else {
      throw UnsupportedOperationException(MemberEntity::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DialogStudentSettingArgs {
      // Lets a Parcelable member be recreated with this class's loader when the bundle is
      // unpacked.
      bundle.classLoader = DialogStudentSettingArgs::class.java.classLoader
      val __member : MemberEntity?
      if (bundle.containsKey("member")) {
        if (Parcelable::class.java.isAssignableFrom(MemberEntity::class.java) ||
            Serializable::class.java.isAssignableFrom(MemberEntity::class.java)) {
          // get returns whichever form was stored, so one cast covers both; a stored null passes
          // the cast and is rejected below.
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
      return DialogStudentSettingArgs(__member)
    }
  }
}
