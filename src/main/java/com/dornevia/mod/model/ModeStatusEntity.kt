/*
 * Pairs a moderator_id with an integer status; neither may be null.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class ModeStatusEntity(
    val moderator_id: Int,
    val status: Int
) : Serializable
