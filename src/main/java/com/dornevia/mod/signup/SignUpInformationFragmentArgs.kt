/*
 * Carries a sign-up user name and password between navigation destinations as a Bundle under the
 * keys "userName" and "password". fromBundle reads and checks both keys, and toBundle writes them
 * under the same strings, so a key renamed in one method must be renamed in the other. Both values
 * are required and non-null, and there is no default for either.
 */
package com.dornevia.mod.signup

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.navigation.NavArgs

data class SignUpInformationFragmentArgs(
    val userName: String,
    val password: String
): NavArgs{
    companion object {
        @JvmStatic
                fun fromBundle(bundle: Bundle): SignUpInformationFragmentArgs {
            // Sets the class loader before any value is read, because the Bundle uses it when it
            // unparcels its contents.
            bundle.classLoader = SignUpInformationFragmentArgs::class.java.classLoader
            val __userName : String?
            if (bundle.containsKey("userName")) {
                __userName = bundle.getString("userName")
                if (__userName == null) {
                    throw IllegalArgumentException("Argument \"userName\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"userName\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __password : String?
            if (bundle.containsKey("password")) {
                __password = bundle.getString("password")
                if (__password == null) {
                    throw IllegalArgumentException("Argument \"password\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"password\" is missing and " +
                        "does not have an android:defaultValue")
            }
            // Both locals are known to be non-null here, since every other path has already
            // thrown.
            return SignUpInformationFragmentArgs(__userName, __password)
        }
    }
    @SuppressLint("SyntheticAccessor")
            fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putString("userName", this.userName)
        __result.putString("password", this.password)
        return __result
    }
}
