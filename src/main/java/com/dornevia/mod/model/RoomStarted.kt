/*
 * Records that a room was started: its string id and the trigger value.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class RoomStarted(
    val id: String,
    val triggered_at: Int
) : Serializable
