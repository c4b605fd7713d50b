/*
 * Builds the navigation action from the sign-up screen to the sign-up information screen, carrying
 * the entered email and password as string arguments.
 */
package com.dornevia.mod.signup

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dornevia.mod.navigation.R

internal class SignUpFragmentDirections private constructor() {
    companion object {
        fun actionSignupToSignUpInformationFragment(userName: String, password: String): NavDirections =
            ActionSignupToSignUpInformationFragment(userName,password)
    }

    data class ActionSignupToSignUpInformationFragment(
        public val userName: String,
        public val password: String
    ) : NavDirections {
        /**
         * The id comes from the navigation module's R, not the signup module's.
         */
        public override val actionId: Int = R.id.action_signup_to_signUpInformationFragment


        /**
         * Builds a new Bundle on every read. The keys "userName" and "password" are the names the
         * destination must read.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("userName", this.userName)
                result.putString("password", this.password)
                return result
            }
    }
}
