/*
 * Holds the navigation arguments for the reset screen, a reset token and an expiry value, and
 * converts them to and from a Bundle. toBundle and fromBundle use the same keys, "resetToken" and
 * "expiredAt", so a bundle written by one is read back by the other.
 */
package com.dornevia.mod.forgotpassword

import android.os.Bundle
import androidx.navigation.NavArgs

data class ResetPasswordFragmentArgs(
  val resetToken: String,
  val expiredAt: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("resetToken", this.resetToken)
    result.putInt("expiredAt", this.expiredAt)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ResetPasswordFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.setClassLoader(ResetPasswordFragmentArgs::class.java.classLoader)
      val __resetToken : String?
      if (bundle.containsKey("resetToken")) {
        __resetToken = bundle.getString("resetToken")
        // This covers the case where the key is present but holds null, which the non-null
        // resetToken field cannot accept.
        if (__resetToken == null) {
          throw IllegalArgumentException("Argument \"resetToken\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"resetToken\" is missing and does not have an android:defaultValue")
      }
      val __expiredAt : Int
      // getInt returns 0 for an absent key, so containsKey is what tells a missing expiredAt apart
      // from a real 0.
      if (bundle.containsKey("expiredAt")) {
        __expiredAt = bundle.getInt("expiredAt")
      } else {
        throw IllegalArgumentException("Required argument \"expiredAt\" is missing and does not have an android:defaultValue")
      }
      return ResetPasswordFragmentArgs(__resetToken, __expiredAt)
    }
  }
}
