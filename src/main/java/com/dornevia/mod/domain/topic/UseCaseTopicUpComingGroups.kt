/*
 * Works like the ongoing-groups use case but for upcoming groups: one call to
 * topicsUpComingGroups, whose Result is emitted once to the collector unchanged.
 */
package com.dornevia.mod.domain.topic

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.model.TopicGroup
import kotlinx.coroutines.flow.FlowCollector

class UseCaseTopicUpComingGroups(private val repository: RepositoryTopic): BaseUseCase<List<TopicGroup>, None>(){
    override suspend fun run(collector: FlowCollector<Result<List<TopicGroup>>>, param: None) {
        collector.emit(repository.topicsUpComingGroups())
    }

}
