/*
 * Loads the emotion list from RepositoryEmotion and emits it to the caller's flow as one Result,
 * with no parameters.
 */
package com.dornevia.mod.domain.emotion

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.model.EmotionData
import kotlinx.coroutines.flow.FlowCollector

class UseCaseGetEmotions(
    private val repository: RepositoryEmotion
) : BaseUseCase<List<EmotionData>, None>() {
    override suspend fun run(
        collector: FlowCollector<Result<List<EmotionData>>>,
        parameters: None
    ) {
        // Emits the repository's Result unchanged, once per run; no filtering or mapping happens
        // here.
        return collector.emit(repository.getEmotions())
    }
}
