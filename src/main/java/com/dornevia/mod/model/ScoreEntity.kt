/*
 * Describes a score option with its point value and a mutable selection flag.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class ScoreEntity(
    val id: Int? = null,
    val name: String? = null,
    val point: Float? = null,
    var isSelected: Boolean? = null
) : Serializable
