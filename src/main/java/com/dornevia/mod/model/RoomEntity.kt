/*
 * Serializable room record whose status and talking_type integers are read through the predicate
 * methods below; any status besides 0 and 1 makes both isPending and isRunning false.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class RoomEntity(
    var id: String,
    val name: String,
    val topic_id: String,
    val topic_title: String,
    val topic_content: String? = null,
    val topic_image: String? = null,
    val topic_level: Int? = null,
    val start_at: Int,
    val end_at: Int,
    val status: Int,

    val talking_type: Int? = null,

    val moderator: ModeratorEntity?,
    val members: List<MemberEntity>?,
    val current_guide: RoomGuideSelected?,

    val version: Int,

    val room_notes: List<RoomNote>? = null,
) : Serializable {
    fun isPending(): Boolean {
        return status == 0
    }

    fun isRunning(): Boolean {
        return status == 1
    }

    /**
     * Only talking_type 1 counts; null gives false, as in isTalk12 below.
     */
    fun isTalk11(): Boolean {
        return talking_type != null && talking_type == 1
    }

    fun isTalk12(): Boolean {
        return talking_type != null && talking_type == 2
    }
}
