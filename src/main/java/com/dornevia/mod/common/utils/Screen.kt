/*
 * Activity helpers that let a screen show over the lock screen and keep the display on, with a
 * matching pair to undo it. O_MR1 and later use the activity methods, earlier versions the window
 * flags. The keep-screen-on flag is set on every version, and keyguard dismissal is requested only
 * from O. The top-level forms with JvmName let Java call them as static functions.
 */
package com.dornevia.mod.common.utils

import android.app.Activity
import android.app.KeyguardManager
import android.os.Build
import android.view.WindowManager

/** Shows the activity over the lock screen and turns the screen on, e.g. for an incoming call. */
fun Activity.turnScreenOnAndKeyguardOff() {
    // From O_MR1 setShowWhenLocked and setTurnScreenOn take the place of the window flags.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        setShowWhenLocked(true)
        setTurnScreenOn(true)
    } else {
        @Suppress("DEPRECATION")
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }
    // Keeps the display on while this window is visible, on every version.
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Asks the system to dismiss the keyguard; a secure lock still needs the user to unlock.
        // The empty callback ignores the outcome.
        getSystemService(KeyguardManager::class.java)?.requestDismissKeyguard(this, object : KeyguardManager.KeyguardDismissCallback() {})
    }
}

/** Undoes turnScreenOnAndKeyguardOff. */
fun Activity.turnScreenOffAndKeyguardOn() {
    // Mirrors the show path for each version.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        setShowWhenLocked(false)
        setTurnScreenOn(false)
    } else {
        @Suppress("DEPRECATION")
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
    }
    // No keyguard call here, so the lock screen is not brought back.
    window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

/** Bare form: turnScreenOnAndKeyguardOff(activity). */
@JvmName("turnScreenOnAndKeyguardOffOf")
fun turnScreenOnAndKeyguardOff(activity: Activity) = activity.turnScreenOnAndKeyguardOff()

/**
 * A distinct JvmName keeps the JVM from seeing two static methods with the same name and
 * parameter, since the extension compiles to the same signature.
 */
@JvmName("turnScreenOffAndKeyguardOnOf")
fun turnScreenOffAndKeyguardOn(activity: Activity) = activity.turnScreenOffAndKeyguardOn()
