/*
 * Gson-mapped summary of a support channel, holding its id and a nested unread-message count.
 */
package com.dornevia.mod.model

import com.google.gson.annotations.SerializedName

data class ChannelSummary(
    @SerializedName("support_channel_id") val support_channel_id: String,
    @SerializedName("unread") val unread: UnRead,
) {
    /** Unread message counts, by channel kind. */
    data class UnRead(@SerializedName("support") val support: Int)
}
