/*
 * Fetches the level list from RepositoryConfig and emits that Result unchanged as the flow's
 * single value.
 */
package com.dornevia.mod.domain.config

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.model.Level
import kotlinx.coroutines.flow.FlowCollector

class UseCaseLevelGetList(private val repository: RepositoryConfig) : BaseUseCase<List<Level>, None>() {
    override suspend fun run(collector: FlowCollector<Result<List<Level>>>, parameters: None) {
        val result = repository.getLevels()
        // The None parameter carries nothing and is not read, so every run returns whatever
        // getLevels currently yields.
        collector.emit(result)
    }
}
