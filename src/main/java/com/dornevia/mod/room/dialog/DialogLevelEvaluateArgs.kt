/*
 * Carries the dialog's single required argument, a MemberEntity, under the Bundle key "member".
 * fromBundle reads and checks it. It throws if MemberEntity is neither Parcelable nor
 * Serializable, if the key is absent or if the stored value is null. toBundle writes it back,
 * choosing putParcelable when possible and otherwise putSerializable. DialogLevelEvaluate obtains
 * an instance through navArgs.
 */
package com.dornevia.mod.room.dialog

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.dornevia.mod.model.MemberEntity

import java.io.Serializable

data class DialogLevelEvaluateArgs(val member: MemberEntity) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DialogLevelEvaluateArgs {
            // The class loader is set so a parcelled MemberEntity can be unmarshalled into this
            // app's class.
            bundle.setClassLoader(DialogLevelEvaluateArgs::class.java.classLoader)
            val __member : MemberEntity?
            if (bundle.containsKey("member")) {
                // This type check is made at runtime on the class itself, not on the stored value.
                if (Parcelable::class.java.isAssignableFrom(MemberEntity::class.java) ||
                    Serializable::class.java.isAssignableFrom(MemberEntity::class.java)) {
                    __member = bundle.get("member") as MemberEntity?
                } else {
                    throw UnsupportedOperationException(MemberEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__member == null) {
                    throw IllegalArgumentException( "Argument \"member\" is marked as non-null but was passed a null value." )
                }
            } else {
                throw IllegalArgumentException("Required argument \"member\" is missing and does not have an android:defaultValue")
            }
            return DialogLevelEvaluateArgs(__member)
        }
    }

    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is checked first, so a MemberEntity implementing both interfaces is stored as
        // a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(MemberEntity::class.java)) {
            __result.putParcelable("member", this.member as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MemberEntity::class.java)) {
            __result.putSerializable("member", this.member as Serializable)
        } else {
            throw UnsupportedOperationException(MemberEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }
}
