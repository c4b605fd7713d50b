/*
 * Builds the navigation action from the verify screen to reset password, carrying the reset token
 * as a string and the expiry as an int.
 */
package com.dornevia.mod.forgotpassword

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dornevia.mod.navigation.R

@Suppress("UNCHECKED_CAST", "ClassName")
class VerifyForgotPasswordFragmentDirections private constructor() {
  data class ActionForgotpasswordVerifyToResetPassword(
    val resetToken: String,
    val expiredAt: Int
  ) : NavDirections {
    /**
     * The id comes from the navigation module's R, not this module's.
     */
    override val actionId: Int = R.id.action_forgotpassword_verify_to_resetPassword

    /**
     * A new Bundle is built on every read, using the keys the reset screen parses.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("resetToken", this.resetToken)
      result.putInt("expiredAt", this.expiredAt)
      return result
    }
  }

  companion object {
    /**
     * Returns the action typed as NavDirections.
     */
    fun actionForgotpasswordVerifyToResetPassword(resetToken: String,
        expiredAt: Int): NavDirections =
        ActionForgotpasswordVerifyToResetPassword(resetToken, expiredAt)
  }
}
