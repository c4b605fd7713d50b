/*
 * Sends one room's batch of user ratings to the level repository and emits the single Result it
 * returns. The nested data classes describe each rating: its level, plus optional periodical
 * assessments grouped by name and quick assessments keyed by string.
 */
package com.dornevia.mod.domain.level

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import kotlinx.coroutines.flow.FlowCollector

class UseCaseRateUsers(private val repository: RepositoryLevel) :
    BaseUseCase<ActionDone, UseCaseRateUsers.Param>() {

    data class Param(
        val room_id: String,
        val rating: List<RateUserRequest>,
    ) : UseCaseParameters

    /**
     * The two assessment fields default to null, so a rating can carry only user_id and level.
     */
    data class RateUserRequest(
        val user_id: Int,
        val level: Int,
        val periodical_assessment: List<PeriodicalAssessmentRequest>? = null,
        val quick_assessment: Map<String, QuickAssessmentRequest>? = null
    )

    data class PeriodicalAssessmentRequest(
        val group: String,
        val score: Int,
        val comments: List<String>? = null,
        val other_comment: String? = null
    )

    data class QuickAssessmentRequest(
        val comments: List<String>? = null,
        val other_comment: String? = null
    )

    override suspend fun run(
        collector: FlowCollector<Result<ActionDone>>,
        param: Param
    ) {
        /**
         * Each run emits one value: the Result of one rateUser call made with the whole Param, not
         * one value per rating.
         */
        collector.emit(repository.rateUser(param))
    }
}
