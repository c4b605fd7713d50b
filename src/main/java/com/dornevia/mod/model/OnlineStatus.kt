/*
 * Wraps the online_status JSON field, and isOnline is true only when it equals 1.
 */
package com.dornevia.mod.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OnlineStatus(
    @SerializedName("online_status") val status: Int,
) : Serializable {

    fun isOnline(): Boolean {
        return status == 1
    }
}
