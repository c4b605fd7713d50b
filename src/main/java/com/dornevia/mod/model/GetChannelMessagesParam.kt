/*
 * Paging parameters for a channel's messages, flattened into a string map for use as a query.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class GetChannelMessagesParam(
    val channel_id: String,
    val limit: Int = 20,
    val before: Int? = null,
    val after: Int? = null,
) : Serializable {
    /**
     * Always includes channel_id and limit; before and after are added only when non-null, so
     * limit 20 with after 5 gives three entries.
     */
    fun toQueryMap(): Map<String, String> =
        mutableMapOf(
            "channel_id" to channel_id,
            "limit" to limit.toString()
        ).apply {
            before?.let { this["before"] = it.toString() }
            after?.let { this["after"] = it.toString() }
        }
}
