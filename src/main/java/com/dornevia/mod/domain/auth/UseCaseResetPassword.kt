/*
 * Resets a password by handing a reset token and the new password to the auth repository and
 * emitting what it returns.
 */
package com.dornevia.mod.domain.auth

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import kotlinx.coroutines.flow.FlowCollector

class UseCaseResetPassword(private val repository: RepositoryAuth): BaseUseCase<ActionDone, UseCaseResetPassword.Params>() {
    data class Params(val reset_token: String, val password: String) : UseCaseParameters

    override suspend fun run(collector: FlowCollector<Result<ActionDone>>, params: Params) {
        // Emits exactly once, after the repository call returns, passing the whole Params object
        // rather than its fields.
        collector.emit(repository.resetPassword(params))
    }
}
