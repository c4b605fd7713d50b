/*
 * Asks the repository to change the password and emits its Result, carrying ActionDone rather than
 * data, to the collector once.
 */
package com.dornevia.mod.domain.profile

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import kotlinx.coroutines.flow.FlowCollector

class UseCaseUpdatePassword(private val repository: RepositoryProfile) :
    BaseUseCase<ActionDone, UseCaseUpdatePassword.Param>() {

    override suspend fun run(
        collector: FlowCollector<Result<ActionDone>>,
        parameters: UseCaseUpdatePassword.Param
    ) {
        // Unlike the online-status use case, the whole Param is handed to the repository, which
        // reads both fields itself.
        val result = repository.updatePassword(parameters)
        collector.emit(result)
    }

    /**
     * Both strings go to the repository as given; this class neither compares nor validates them.
     */
    data class Param(
        val current_pass: String,
        val new_pass: String
    ) : UseCaseParameters
}
