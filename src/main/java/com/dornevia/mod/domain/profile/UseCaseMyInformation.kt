/*
 * Loads the user's own profile from the repository and emits the returned Result, carrying a
 * ModProfile, as the single value written to the collector.
 */
package com.dornevia.mod.domain.profile

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.model.ModProfile
import kotlinx.coroutines.flow.FlowCollector

class UseCaseMyInformation(private val repository: RepositoryProfile) :
    BaseUseCase<ModProfile, None>() {

    /**
     * The None argument is unused, since the lookup takes no input.
     */
    override suspend fun run(
        collector: FlowCollector<Result<ModProfile>>,
        none: None
    ) {
        val result = repository.myInformation()
        collector.emit(result)
    }
}
