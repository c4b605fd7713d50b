/*
 * Bundles rating inputs; comment defaults to empty and can be reassigned after construction.
 */
package com.dornevia.mod.domain.room

import com.dornevia.mod.core.usecase.UseCaseParameters

data class RateUserParam(
    val room_id: String,
    val user_id: Int,
    val level: Int,
    var comment: String = ""
) : UseCaseParameters
