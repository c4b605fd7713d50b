package com.dornevia.mod.model

import java.io.Serializable

/**
 * The topics of one group session, from start_time to end_time.
 */
data class TopicGroup(
    val id: String,
    val start_time: Int,
    val end_time: Int,
    val topics: List<Topic>,
) : Serializable
