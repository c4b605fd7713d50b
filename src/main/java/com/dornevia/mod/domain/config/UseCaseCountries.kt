/*
 * Asks RepositoryConfig for the country list and emits the returned Result as is, with no mapping
 * or filtering.
 */
package com.dornevia.mod.domain.config

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.model.remote.Country
import kotlinx.coroutines.flow.FlowCollector

class UseCaseCountries(private val repository: RepositoryConfig) : BaseUseCase<List<Country>, None>() {
    override suspend fun run(collector: FlowCollector<Result<List<Country>>>, parameters: None) {
        val result = repository.getCountries()
        // The None parameter is ignored, and an exception thrown by getCountries propagates out of
        // run instead of being emitted.
        collector.emit(result)
    }

}
