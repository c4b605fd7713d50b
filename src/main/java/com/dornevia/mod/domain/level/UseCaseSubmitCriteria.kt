/*
 * Submits a criteria body to the level repository and emits the returned list of rating user
 * responses.
 */
package com.dornevia.mod.domain.level

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.model.RatingUserResponse
import kotlinx.coroutines.flow.FlowCollector

class UseCaseSubmitCriteria(
    private val repositoryLevel: RepositoryLevel
) : BaseUseCase<List<RatingUserResponse>, SubmitCriteriaBody>() {

    /**
     * The body is passed on unchanged, with no checks made before the repository call.
     */
    override suspend fun run(
        collector: FlowCollector<Result<List<RatingUserResponse>>>,
        body: SubmitCriteriaBody
    ) = collector.emit(repositoryLevel.submitCriteria(body))

}
