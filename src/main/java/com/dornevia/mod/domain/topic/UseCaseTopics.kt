/*
 * Fetches topics from the repository using a limit and optional before and after values, then
 * emits the repository's result once. Param also turns these values into a string query map.
 */
package com.dornevia.mod.domain.topic

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.Topic
import kotlinx.coroutines.flow.FlowCollector

class UseCaseTopics(private val repository: RepositoryTopic) :
        BaseUseCase<List<Topic>?, UseCaseTopics.Param>() {

    override suspend fun run(collector: FlowCollector<Result<List<Topic>?>>, params: Param) {
        // The whole Param is handed to the repository.
        val response = repository.getTopics(params)
        collector.emit(response)
    }

    data class Param(
            val limit: Int = 20,
            val before: Int? = null,
            val after: Int? = null
    ) :
            UseCaseParameters {
        /**
         * Limit is always included, and before and after only when non-null, so Param(before = 5)
         * gives {limit=20, before=5}.
         */
        fun toQueryMap(): Map<String, String> {
            val map = mutableMapOf(
                    "limit" to limit.toString()
            )
            before?.let {
                map["before"] = it.toString()
            }
            after?.let {
                map["after"] = it.toString()
            }
            return map
        }
    }
}
