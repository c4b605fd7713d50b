/*
 * Wraps the room id that ReportBody carries as its context.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class ReportContext(
    val room_id: String
) : Serializable
