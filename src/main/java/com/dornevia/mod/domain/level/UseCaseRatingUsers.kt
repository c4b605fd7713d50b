/*
 * Loads the user assessment entities for one room from the level repository and emits the Result
 * it returns to the collector.
 */
package com.dornevia.mod.domain.level

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.entities.UserAssessmentEntity
import kotlinx.coroutines.flow.FlowCollector

class UseCaseRatingUsers(private val repository: RepositoryLevel) :
    BaseUseCase<List<UserAssessmentEntity>, UseCaseRatingUsers.Param>() {

    data class Param(val roomId: String) : UseCaseParameters

    override suspend fun run(
        collector: FlowCollector<Result<List<UserAssessmentEntity>>>,
        param: Param
    ) {
        // Each run emits exactly one value, the repository's Result for the given room id.
        collector.emit(repository.getRatingUsers(param.roomId))
    }
}
