/*
 * Asks RepositoryTopic for topicsUpComingOneOne and hands the returned Result of topics to the
 * collector without mapping or filtering it.
 */
package com.dornevia.mod.domain.topic

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.model.Topic
import kotlinx.coroutines.flow.FlowCollector

class UseCaseTopicUpComingOneOne(private val repository: RepositoryTopic) :
    BaseUseCase<List<Topic>, None>() {

    override suspend fun run(
        collector: FlowCollector<Result<List<Topic>>>, parameters: None
    ) = repository.topicsUpComingOneOne()
        .let {
            // Emits exactly one value per run, after the suspending repository call has finished.
            collector.emit(it)
        }
}
