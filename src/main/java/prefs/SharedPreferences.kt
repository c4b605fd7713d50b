/*
 * Adds a one-call string save; a null value removes the key.
 */
package prefs

import android.content.SharedPreferences

/** Writes one string value and applies it in the background. */
fun SharedPreferences.saveString(key: String, value: String?) {
    edit().putString(key, value).apply()
}
