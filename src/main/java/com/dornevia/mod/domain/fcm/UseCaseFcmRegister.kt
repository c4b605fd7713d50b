/*
 * Asks RepositoryFcm to register and emits its ActionDone Result to the caller's flow; run takes
 * None, so nothing is passed to the repository.
 */
package com.dornevia.mod.domain.fcm

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.core.usecase.UseCaseParameters
import kotlinx.coroutines.flow.FlowCollector

class UseCaseFcmRegister(
    private val repository: RepositoryFcm
) : BaseUseCase<ActionDone, None>() {

    override suspend fun run(collector: FlowCollector<Result<ActionDone>>, none: None) {
        // One emission per run, passing the repository's Result straight through without
        // inspecting it.
        return collector.emit(repository.registerFcm())
    }

    data class Params(
        val fcm_token: String,
        val device_id: String
    ) : UseCaseParameters

}
