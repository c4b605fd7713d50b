/*
 * Rates one user: run hands the RateUserParam straight to the repository's rateUser and emits the
 * single Result it returns, whose payload is a Data.
 */
package com.dornevia.mod.domain.room

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import kotlinx.coroutines.flow.FlowCollector
import java.io.Serializable

class UseCaseRateUser(private val repository: RepositoryRoom) :
        BaseUseCase<UseCaseRateUser.Data, RateUserParam>() {
    override suspend fun run(
            collector: FlowCollector<Result<Data>>,
            param: RateUserParam
    ) = collector.emit(repository.rateUser(param))


    /**
     * Data holds a user id and a level as plain Ints, and implementing Serializable lets it pass
     * through Java serialization.
     */
    data class Data(val user_id: Int, val level: Int) : Serializable
}
