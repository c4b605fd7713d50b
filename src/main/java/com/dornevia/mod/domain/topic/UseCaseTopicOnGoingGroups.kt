/*
 * Emits the topic repository's Result for ongoing group topics as one value, uninspected, so
 * whatever it holds reaches the collector as is.
 */
package com.dornevia.mod.domain.topic

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.model.TopicGroup
import kotlinx.coroutines.flow.FlowCollector

class UseCaseTopicOnGoingGroups(private val repository: RepositoryTopic): BaseUseCase<List<TopicGroup>, None>(){
    override suspend fun run(collector: FlowCollector<Result<List<TopicGroup>>>, param: None) {
        collector.emit(repository.topicsOnGoingGroups())
    }
}
