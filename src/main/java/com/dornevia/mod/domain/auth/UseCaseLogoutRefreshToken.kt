/*
 * Ends the refresh-token session. run takes None, calls RepositoryAuth.logoutRefreshToken with no
 * arguments and emits the Result<ActionDone> it returns, so this class supplies no device or token
 * data itself.
 */
package com.dornevia.mod.domain.auth

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.None
import com.dornevia.mod.core.usecase.UseCaseParameters
import kotlinx.coroutines.flow.FlowCollector

class UseCaseLogoutRefreshToken(
    private val repository: RepositoryAuth
) : BaseUseCase<ActionDone, None>() {
    override suspend fun run(collector: FlowCollector<Result<ActionDone>>, none: None) {
        collector.emit(repository.logoutRefreshToken())
    }

    data class Params(
        val device_id: String,
        val refresh_token: String
    ) : UseCaseParameters
}
