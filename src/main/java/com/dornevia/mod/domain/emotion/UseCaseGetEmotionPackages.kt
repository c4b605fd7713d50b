/*
 * Loads emotion packages from RepositoryEmotion and emits them to the caller's flow as one Result;
 * it needs no parameters.
 */
package com.dornevia.mod.domain.emotion

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.model.EmotionPackage
import kotlinx.coroutines.flow.FlowCollector

class UseCaseGetEmotionPackages(
    private val repository: RepositoryEmotion
) : BaseUseCase<List<EmotionPackage>, None>() {
    override suspend fun run(
        collector: FlowCollector<Result<List<EmotionPackage>>>,
        parameters: None
    ) {
        // The repository's Result, success or failure alike, is emitted as-is, once per run.
        return collector.emit(repository.getEmotionPackages())
    }
}
