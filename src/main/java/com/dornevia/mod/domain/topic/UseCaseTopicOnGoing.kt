/*
 * Fetches the ongoing topics from the repository and emits the result, taking no parameters.
 */
package com.dornevia.mod.domain.topic

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.model.Topic
import kotlinx.coroutines.flow.FlowCollector

class UseCaseTopicOnGoing(private val repository: RepositoryTopic) :
        BaseUseCase<List<Topic>?, None>() {


    override suspend fun run(collector: FlowCollector<Result<List<Topic>?>>, params: None) {
        // The repository's Result is passed on unchanged as the single emission of this run.
        val response = repository.getTopicsOnGoing()
        collector.emit(response)
    }

}
