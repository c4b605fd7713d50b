/*
 * Holds room, role and three integer values as one Serializable record.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class RoomEventData(
    val room_id: String,
    val role_user: String,
    val mic: Int,
    val agora: Int,
    val socket: Int,
): Serializable
