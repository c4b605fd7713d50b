/*
 * Serializable record of a room closing, with an optional reason.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class RoomClosed(
    val id: String,
    val triggered_at: Int,
    val reason: RoomClosedReason? = null,
) : Serializable
