/*
 * Loads a list of Topic from the repository's getListNoMod call and emits it as one Result.
 */
package com.dornevia.mod.domain.room

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.model.Topic
import kotlinx.coroutines.flow.FlowCollector

class UseCaseTopicNoMod(
    private val repository: RepositoryRoom
) : BaseUseCase<List<Topic>, None>(){

    /**
     * The None parameter only fills the input slot of BaseUseCase, since the call needs no input.
     */
    override suspend fun run(
        collector: FlowCollector<Result<List<Topic>>>,
        none: None
    ) {
        collector.emit(repository.getListNoMod())
    }
}
