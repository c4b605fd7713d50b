/*
 * A report reason; detail_required defaults to true when a constructor call leaves it out.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class ReasonReport(
    val id: String,
    val content: String,
    val detail_required: Boolean = true,
    val group: String
) : Serializable
