/*
 * Serializable rating for one user: flag, object type and CriteriaParams list, all nullable.
 */
package com.dornevia.mod.domain.level

import java.io.Serializable

data class ReviewUserParams(
    val is_unqualified: Int? = null,

    val user_id: Int? = null,

    val object_type: Int? = null,

    val detail: ArrayList<CriteriaParams>? = null
) : Serializable
