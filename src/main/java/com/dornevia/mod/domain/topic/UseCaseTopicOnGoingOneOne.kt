/*
 * Emits, once and unchanged, the topic repository's Result for the ongoing TopicOneOne; unlike the
 * group use cases it yields a single object, not a list.
 */
package com.dornevia.mod.domain.topic

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.model.TopicOneOne
import kotlinx.coroutines.flow.FlowCollector

class UseCaseTopicOnGoingOneOne(private val repository: RepositoryTopic):
    BaseUseCase<TopicOneOne, None>() {

    override suspend fun run(collector: FlowCollector<Result<TopicOneOne>>, param: None) {
        collector.emit(repository.topicsOnGoingOneOne())
    }
}
