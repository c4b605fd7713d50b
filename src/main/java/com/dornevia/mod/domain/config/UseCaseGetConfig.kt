/*
 * Reads the configuration entries from RepositoryConfig and forwards the repository's Result,
 * success or failure, to the collector without changing it.
 */
package com.dornevia.mod.domain.config

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.model.ConfigEntity
import kotlinx.coroutines.flow.FlowCollector

class UseCaseGetConfig(private val repository: RepositoryConfig) : BaseUseCase<List<ConfigEntity>, None>() {

    override suspend fun run(collector: FlowCollector<Result<List<ConfigEntity>>>, parameters: None) {
        val result = repository.getConfigurations()
        // This is the only emission per run, and a failure inside getConfigurations escapes run
        // rather than becoming a Result.
        collector.emit(result)
    }

}
