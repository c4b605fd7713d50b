/*
 * Use-case parameters holding a room id and ReviewUserParams ratings, which default to empty but
 * accept null.
 */
package com.dornevia.mod.domain.level

import com.dornevia.mod.core.usecase.UseCaseParameters

data class SubmitCriteriaBody(

    val room_id: String? = null,

    val ratings: ArrayList<ReviewUserParams>? = ArrayList()
) : UseCaseParameters
