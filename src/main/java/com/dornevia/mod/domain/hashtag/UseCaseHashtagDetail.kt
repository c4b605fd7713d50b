/*
 * Fetches one hashtag by id: run hands the Param id to the repository and emits the Result it
 * returns into the collector.
 */
package com.dornevia.mod.domain.hashtag

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.entities.Hashtag
import kotlinx.coroutines.flow.FlowCollector

class UseCaseHashtagDetail(
    private val repository: RepositoryHashtag
) :
    BaseUseCase<Hashtag,UseCaseHashtagDetail.Param>() {

    /**
     * Carries only the id, which reaches getHashtagDetail unchanged.
     */
    data class Param(val id: String) : UseCaseParameters

    override suspend fun run(collector: FlowCollector<Result<Hashtag>>, parameters: Param) {
        collector.emit(repository.getHashtagDetail(parameters.id))
    }
}
