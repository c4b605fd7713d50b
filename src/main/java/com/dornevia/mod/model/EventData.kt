/*
 * Bundles a named event with its time string, screen and room event payload.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class EventData(
    val event_name: String,
    val event_time: String,
    val screen: String,
    val data: RoomEventData
) : Serializable
