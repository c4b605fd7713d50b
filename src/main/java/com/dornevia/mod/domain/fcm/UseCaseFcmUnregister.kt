/*
 * Asks RepositoryFcm to unregister and emits its ActionDone Result to the caller's flow; run takes
 * None, so no arguments reach the repository.
 */
package com.dornevia.mod.domain.fcm

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.core.usecase.UseCaseParameters
import kotlinx.coroutines.flow.FlowCollector

class UseCaseFcmUnregister(
    private val repository: RepositoryFcm
) : BaseUseCase<ActionDone, None>() {

    override suspend fun run(collector: FlowCollector<Result<ActionDone>>, none: None) {
        // Emits exactly once per run, forwarding the repository's Result whether it succeeded or
        // failed.
        return collector.emit(repository.unregisterFcm())
    }

    data class Params(
        val fcm_token: String
    ) : UseCaseParameters
}
