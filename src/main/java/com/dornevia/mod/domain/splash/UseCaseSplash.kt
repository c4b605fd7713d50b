/*
 * Fetches the splash repository's initial state and emits that one Result to the given collector
 * untouched; the None parameter means callers pass nothing.
 */
package com.dornevia.mod.domain.splash

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import kotlinx.coroutines.flow.FlowCollector

class UseCaseSplash(private val repository: RepositorySplash) : BaseUseCase<SplashState, None>() {
    override suspend fun run(collector: FlowCollector<Result<SplashState>>, param: None) {
        collector.emit(repository.initial())
    }
}
