/*
 * Describes the active network and the SIM operator as short strings for tracking reports.
 */
package com.dornevia.mod.common.extensions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager

/** Network facts for tracking reports. */
object NetworkUtils {
    /** "wifi", "cellular", "ethernet", "other" or "none". */
    fun getNetworkType(context: Context): String {
        // A missing ConnectivityManager, no active network or no capabilities all give "none".
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return "none"
        val caps = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
        // The first matching transport wins, checked in the order Wi-Fi, cellular, ethernet.
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            // Any transport outside these three, or none of them, reports "other".
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }

    /** The mobile operator's name; empty without a SIM. */
    fun getNetworkProvider(context: Context): String =
        context.getSystemService(TelephonyManager::class.java)?.networkOperatorName.orEmpty()
}
