/*
 * Runs the splash repository's version check and emits its Result once, unchanged, as the only
 * value sent to the given collector.
 */
package com.dornevia.mod.domain.splash

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import kotlinx.coroutines.flow.FlowCollector

class UseCaseCheckVersion(private val repository: RepositorySplash) : BaseUseCase<VersionState, None>() {
    override suspend fun run(collector: FlowCollector<Result<VersionState>>, param: None) {
        collector.emit(repository.checkVersion())
    }
}
