/*
 * Fetches periodical assessment suggestions for one level from the level repository and emits the
 * Result it returns to the collector.
 */
package com.dornevia.mod.domain.level

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.remote.PeriodicalAssessmentSuggest
import kotlinx.coroutines.flow.FlowCollector

class UseCaseRatingPeriodicalAssessment(private val repository: RepositoryLevel) :
    BaseUseCase<List<PeriodicalAssessmentSuggest>, UseCaseRatingPeriodicalAssessment.Params>() {

    data class Params(
        val level: Int
    ) : UseCaseParameters

    override suspend fun run(
        collector: FlowCollector<Result<List<PeriodicalAssessmentSuggest>>>,
        params: Params
    ) {
        // Params holds only the level, which is unwrapped here because the repository call takes
        // the bare Int.
        collector.emit(repository.getPeriodicalAssessment(params.level))
    }
}
