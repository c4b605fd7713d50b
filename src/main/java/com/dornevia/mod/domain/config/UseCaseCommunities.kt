/*
 * Asks RepositoryConfig for the community list and hands the repository's Result, whether success
 * or failure, to the collector unchanged.
 */
package com.dornevia.mod.domain.config

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.model.remote.Community
import kotlinx.coroutines.flow.FlowCollector

class UseCaseCommunities(private val repository: RepositoryConfig) : BaseUseCase<List<Community>, None>() {
    override suspend fun run(collector: FlowCollector<Result<List<Community>>>, parameters: None) {
        val result = repository.getCommunities()
        // Each run emits exactly one value, and nothing here caches it, so every run calls
        // getCommunities again.
        collector.emit(result)
    }
}
