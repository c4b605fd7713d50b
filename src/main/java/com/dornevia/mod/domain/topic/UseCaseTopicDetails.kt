/*
 * Emits one Result holding a single topic's details, fetched from the topic repository by id.
 */
package com.dornevia.mod.domain.topic

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.Topic
import kotlinx.coroutines.flow.FlowCollector

class UseCaseTopicDetails(private val repository: RepositoryTopic):
    BaseUseCase<Topic, UseCaseTopicDetails.Param>() {

    /**
     * The id goes straight to getTopicDetail, with no check made here.
     */
    data class Param(val id: String): UseCaseParameters

    override suspend fun run(collector: FlowCollector<Result<Topic>>, param: Param) {
        collector.emit(repository.getTopicDetail(param.id))
    }
}
