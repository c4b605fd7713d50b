/*
 * Builds the navigation action from the forgot-password screen to the verify screen, packing its
 * three strings into a Bundle under the fixed keys phoneNumber, requestId and nextAction.
 */
package com.dornevia.mod.forgotpassword

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Cannot be instantiated; callers go through the companion factory.
 */
class ForgotPasswordFragmentDirections private constructor() {
    data class ActionForgotpasswordToVerity(val phoneNumber: String, val requestId: String,
            val nextAction: String) : NavDirections {
        override val actionId: Int
            get() = com.dornevia.mod.navigation.R.id.action_forgotpassword_to_verity

        /**
         * A new Bundle is built on every read of arguments.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("phoneNumber", this.phoneNumber)
                result.putString("requestId", this.requestId)
                result.putString("nextAction", this.nextAction)
                return result
            }
    }

    companion object {
        fun actionForgotpasswordToVerity(phoneNumber: String, requestId: String, nextAction: String): NavDirections =
                ActionForgotpasswordToVerity(phoneNumber, requestId, nextAction)
    }
}
