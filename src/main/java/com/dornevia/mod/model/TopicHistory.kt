package com.dornevia.mod.model

import java.io.Serializable

/**
 * One room the moderator took part in: its topic, and when it joined and left.
 */
data class TopicHistory(
    val id: String,
    val topic_id: String? = null,
    val topic_title: String? = null,
    val topic_image: String? = null,
    val joined_at: Long? = null,
    val left_at: Long? = null,
) : Serializable
