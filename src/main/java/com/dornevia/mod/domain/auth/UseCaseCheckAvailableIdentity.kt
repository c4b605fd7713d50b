/*
 * Checks whether an email or phone identity is free to use. run passes the string to
 * RepositoryAuth and emits the repository's Result<ActionDone> unchanged, once, into the
 * collector.
 */
package com.dornevia.mod.domain.auth

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import kotlinx.coroutines.flow.FlowCollector

class UseCaseCheckAvailableIdentity(
    private val repository: RepositoryAuth
) : BaseUseCase<ActionDone, UseCaseCheckAvailableIdentity.Params>() {
    override suspend fun run(collector: FlowCollector<Result<ActionDone>>, params: Params) =
        collector.emit(
            repository.checkAvailableIdentity(
                params.email_phone
            )
        )

    /**
     * Holds the single email-or-phone string; nothing here validates or trims it.
     */
    data class Params(val email_phone: String) : UseCaseParameters
}
