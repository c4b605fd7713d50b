/*
 * Immutable value holding an id, name, type and avatar; equality compares all four fields.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class RatingSender (
    val id: Int,
    val name: String,
    val type: String,
    val avatar: String): Serializable
