/*
 * Sends a requested online status to the repository and emits the repository's Result, which
 * carries an OnlineStatus, to the collector once. Input arrives wrapped in Param.
 */
package com.dornevia.mod.domain.profile

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.OnlineStatus
import kotlinx.coroutines.flow.FlowCollector

class UseCaseUpdateOnlineStatus(private val repository: RepositoryProfile) :
    BaseUseCase<OnlineStatus, UseCaseUpdateOnlineStatus.Param>() {

    override suspend fun run(
        collector: FlowCollector<Result<OnlineStatus>>,
        param: UseCaseUpdateOnlineStatus.Param
    ) {
        // The status is unpacked here, so the repository receives the bare OnlineStatus rather
        // than the Param.
        val onlineStatus = param.onlineStatus
        val result = repository.updateOnlineStatus(onlineStatus)
        collector.emit(result)
    }

    /**
     * Wraps the status to satisfy the UseCaseParameters bound of BaseUseCase.
     */
    data class Param(val onlineStatus: OnlineStatus) : UseCaseParameters
}
