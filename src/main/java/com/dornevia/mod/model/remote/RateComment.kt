/*
 * Holds one comment's id and text, serializable as a whole object.
 */
package com.dornevia.mod.model.remote

import java.io.Serializable

data class RateComment(
    val id: String,
    val content: String,
) : Serializable
