/*
 * Serializable pair of a criteria id and its SectionParams list, both nullable.
 */
package com.dornevia.mod.domain.level

import java.io.Serializable

data class CriteriaParams(
    val criteria_id: Int? = null,

    val sections: ArrayList<SectionParams>? = null
) : Serializable
