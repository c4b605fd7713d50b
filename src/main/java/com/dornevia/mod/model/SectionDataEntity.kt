/*
 * Pairs one section's id and name with one score's id and name. Every field is nullable.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class SectionDataEntity(
        val sectionId: Int?=null,
        val section_name: String? = null,
        val score_id: Int?=null,
        val score_name: String? = null
) : Serializable
