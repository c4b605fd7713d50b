/*
 * Converts a timed group of topics into a TopicGroup entity.
 */
package com.dornevia.mod.model.remote

import com.dornevia.mod.model.Level
import com.dornevia.mod.model.TopicGroup

data class TopicGroupModel(
    val id: String,
    val start_time: Int,
    val end_time: Int,
    val topics: List<TopicModel>
) {
    /**
     * Passes the same level list, possibly null, to each topic's conversion.
     */
    fun toEntity(list: List<Level>?): TopicGroup {
        return TopicGroup(
            id,
            start_time,
            end_time,
            topics.map { it.toEntity(list) }
        )
    }
}
