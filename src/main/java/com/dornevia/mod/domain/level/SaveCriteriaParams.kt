/*
 * Serializable wrapper for a CriteriaEntity list that starts empty and is never null.
 */
package com.dornevia.mod.domain.level

import com.dornevia.mod.model.CriteriaEntity
import java.io.Serializable

data class SaveCriteriaParams(
    val data: ArrayList<CriteriaEntity> = ArrayList()
) : Serializable
