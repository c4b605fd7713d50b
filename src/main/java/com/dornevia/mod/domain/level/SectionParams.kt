/*
 * Serializable pair of a section id and a score id, both defaulting to null.
 */
package com.dornevia.mod.domain.level

import java.io.Serializable

data class SectionParams(
    val section_id: Int? = null,

    val score_id: Int? = null,

) : Serializable
