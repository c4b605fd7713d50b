/*
 * Serializable data record of a room call; id, role, talking_type and topic_start_at have no
 * defaults and must be passed.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class RoomCalling(
    var id: String,
    val name: String? = null,
    val topic_id: String? = null,
    val topic_title: String? = null,
    val topic_level: Int? = null,
    val topic_content: String? = null,
    val topic_image: String? = null,
    val topic_color: String? = null,
    val role: String?,
    val expired_at: Int? = null,
    val expired_in: Int = 0,

    val talking_type: Int?,

    val topic_start_at: Int?,

    val type: CallingType? = null,
) : Serializable {
    /**
     * False when talking_type is null or any value but 2.
     */
    fun isTalk12(): Boolean {
        return talking_type != null && talking_type == 2
    }
}
