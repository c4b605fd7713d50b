package com.dornevia.mod.local

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * Gives the id of this device, which LocalStorage keeps as the app's device id.
 */
class DeviceManager(private val context: Context) {

    /** The Android id, or null when the system has none. */
    @SuppressLint("HardwareIds")
    fun getDevicesIds(): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?.takeIf { it.isNotBlank() }
}
