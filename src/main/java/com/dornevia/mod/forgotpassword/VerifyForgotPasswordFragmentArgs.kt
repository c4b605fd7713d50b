/*
 * Holds the three required string arguments of the verify screen: phone number, request id and
 * next action. toBundle stores each one under a key equal to its name. fromBundle reads them back
 * and throws IllegalArgumentException when a key is absent or holds null, so every instance it
 * builds has all three values.
 */
package com.dornevia.mod.forgotpassword

import android.os.Bundle
import androidx.navigation.NavArgs

data class VerifyForgotPasswordFragmentArgs(
  val phoneNumber: String,
  val requestId: String,
  val nextAction: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("phoneNumber", this.phoneNumber)
    result.putString("requestId", this.requestId)
    result.putString("nextAction", this.nextAction)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VerifyForgotPasswordFragmentArgs {
      // Sets the class loader so the bundle unparcels with this class's loader before any value is
      // read.
      bundle.setClassLoader(VerifyForgotPasswordFragmentArgs::class.java.classLoader)
      val __phoneNumber : String?
      if (bundle.containsKey("phoneNumber")) {
        __phoneNumber = bundle.getString("phoneNumber")
        if (__phoneNumber == null) {
          throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
      }
      val __requestId : String?
      if (bundle.containsKey("requestId")) {
        __requestId = bundle.getString("requestId")
        if (__requestId == null) {
          throw IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"requestId\" is missing and does not have an android:defaultValue")
      }
      val __nextAction : String?
      if (bundle.containsKey("nextAction")) {
        __nextAction = bundle.getString("nextAction")
        if (__nextAction == null) {
          throw IllegalArgumentException("Argument \"nextAction\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"nextAction\" is missing and does not have an android:defaultValue")
      }
      // Values are passed in constructor order: phoneNumber, requestId, nextAction.
      return VerifyForgotPasswordFragmentArgs(__phoneNumber, __requestId, __nextAction)
    }
  }
}
