/*
 * Loads the home hashtag list: run takes no input, builds a fixed query map and emits the
 * repository's Result.
 */
package com.dornevia.mod.domain.hashtag

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.model.entities.Hashtag
import kotlinx.coroutines.flow.FlowCollector

class UseCaseHashtagHome(
    private val repository: RepositoryHashtag
) : BaseUseCase<List<Hashtag>, None>() {

    override suspend fun run(
        collector: FlowCollector<Result<List<Hashtag>>>,
        parameters: None
    ) {
        // Both values are fixed strings, so callers cannot change the position ("main") or the
        // limit of 20 items.
        val map = HashMap<String, String>()
        map["position"] = "main"
        map["limit"] = "20"
        collector.emit(repository.getHashtagMain(map))
    }
}
