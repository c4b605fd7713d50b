/*
 * Serializable record of a duration in seconds, tagged with a room id (empty by default) and an
 * integer type (0 by default).
 */
package com.dornevia.mod.model

import java.io.Serializable

data class EventTrackingOnMic(val room_id: String = "",
                              val seconds: Float,
                              val type: Int = 0) : Serializable
