/*
 * Moves the single required criteria argument between a Bundle and a typed object for navigation.
 * toBundle stores it under the key "criteria", as Parcelable or as Serializable depending on which
 * interface OutlineExtra implements. fromBundle reads it back, throwing IllegalArgumentException
 * if it is missing or null. If OutlineExtra implements neither interface, both directions throw
 * UnsupportedOperationException.
 */
package com.dornevia.mod.vocabOutline

import android.os.Bundle
import android.os.Parcelable
import com.dornevia.mod.model.OutlineExtra
import androidx.navigation.NavArgs
import java.io.Serializable

data class DialogIetlsCriteriaArgs(
  val criteria: OutlineExtra
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(OutlineExtra::class.java)) {
      result.putParcelable("criteria", this.criteria)
    } else if (Serializable::class.java.isAssignableFrom(OutlineExtra::class.java)) {
      result.putSerializable("criteria", this.criteria as Serializable)
    } else {
      throw UnsupportedOperationException(OutlineExtra::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DialogIetlsCriteriaArgs {
      // Setting the class loader lets the stored object be rebuilt with this module's classes.
      bundle.classLoader = DialogIetlsCriteriaArgs::class.java.classLoader
      val __criteria : OutlineExtra?
      if (bundle.containsKey("criteria")) {
        if (Parcelable::class.java.isAssignableFrom(OutlineExtra::class.java) ||
            Serializable::class.java.isAssignableFrom(OutlineExtra::class.java)) {
          // An untyped read works for either storage form, and the cast restores the declared
          // type.
          __criteria = bundle.get("criteria") as OutlineExtra?
        } else {
          throw UnsupportedOperationException(OutlineExtra::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__criteria == null) {
          throw IllegalArgumentException("Argument \"criteria\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"criteria\" is missing and does not have an android:defaultValue")
      }
      return DialogIetlsCriteriaArgs(__criteria)
    }
  }
}
