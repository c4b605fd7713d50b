/*
 * Holds a titled criteria set whose sections default to an empty list.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class CriteriaEntity(
    val criteria_id: Int? = null,
    val title: String? = null,
    val sections: ArrayList<SectionEntity> = arrayListOf()
) : Serializable
