/*
 * Provides the navigation action from the sign-up information screen to the sign-up success screen
 * as a NavDirections object, reached through the static Companion instance.
 */
package com.dornevia.mod.signup;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public final class SignUpInformationFragmentDirections {

    private SignUpInformationFragmentDirections() {
    }

    public static final class Companion {

        public final NavDirections actionSignupToSignUpSuccessFragment() {
            // Carries only the action ID, so navigating with it passes no arguments.
            return new ActionOnlyNavDirections(com.dornevia.mod.navigation.R.id.action_signup_to_signUpSuccessFragment);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
}
