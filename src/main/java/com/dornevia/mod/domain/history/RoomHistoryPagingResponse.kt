/*
 * Holds a list of TopicHistory items with an error code, message and meta; every field is nullable
 * and defaults to null.
 */
package com.dornevia.mod.domain.history

import com.dornevia.mod.core.delivery.MetaEntity
import com.dornevia.mod.model.TopicHistory

data class RoomHistoryPagingResponse(
    val error_code: Int? = null,
    val message: String? = null,
    val data: List<TopicHistory>? = null,
    val meta: MetaEntity? = null
)
