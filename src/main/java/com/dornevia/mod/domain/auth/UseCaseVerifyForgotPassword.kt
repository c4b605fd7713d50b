/*
 * Verifies a forgot-password code: run hands the request id and code to the auth repository and
 * emits its Result, which carries a reset token and its expiry.
 */
package com.dornevia.mod.domain.auth

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import kotlinx.coroutines.flow.FlowCollector

class UseCaseVerifyForgotPassword(private val repository: RepositoryAuth) :
    BaseUseCase<UseCaseVerifyForgotPassword.Data, UseCaseVerifyForgotPassword.Params>() {
    override suspend fun run(
        collector: FlowCollector<Result<Data>>,
        params: Params,
    ) {
        val result = repository.verifyForgotPassword(params)
        // Emits exactly once, and nothing is caught here, so an exception from the repository call
        // propagates out of run.
        collector.emit(result)
    }

    data class Params(
        val request_id: String,
        val code: String,
    ) : UseCaseParameters

    data class Data(
        val reset_token: String,
        val expired_at: Int,
    )
}
