/*
 * Serializable assessment item with a group, a name and a has_other_comment flag.
 */
package com.dornevia.mod.model.remote

import java.io.Serializable

data class PeriodicalAssessment(
        val group: String,
        val name: String,
        val has_other_comment: Boolean
) : Serializable
