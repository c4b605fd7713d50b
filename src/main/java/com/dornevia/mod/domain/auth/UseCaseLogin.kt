/*
 * Logs in by passing the username/password Params straight to RepositoryAuth.login and emitting
 * the Result<ModProfile> it returns.
 */
package com.dornevia.mod.domain.auth

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.ModProfile
import kotlinx.coroutines.flow.FlowCollector

class UseCaseLogin(
    private val repository: RepositoryAuth
) : BaseUseCase<ModProfile, UseCaseLogin.Params>() {
    /**
     * The repository builds the whole Result, success or failure; run adds no mapping or error
     * handling.
     */
    override suspend fun run(collector: FlowCollector<Result<ModProfile>>, params: Params) =
        collector.emit(repository.login(params))

    data class Params(
        val username: String,
        val password: String
    ) : UseCaseParameters
}
