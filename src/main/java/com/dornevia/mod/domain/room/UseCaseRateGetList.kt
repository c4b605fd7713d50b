/*
 * Fetches the ratings for one room: run passes the room id from Param to the repository's
 * rateGetList and emits the one Result it returns, a list of RatingUser, into the collector.
 */
package com.dornevia.mod.domain.room

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import com.dornevia.mod.model.RatingUser
import kotlinx.coroutines.flow.FlowCollector

class UseCaseRateGetList(private val repository: RepositoryRoom) :
        BaseUseCase<List<RatingUser>, UseCaseRateGetList.Param>() {
    override suspend fun run(
            collector: FlowCollector<Result<List<RatingUser>>>,
            param: Param
    ) = collector.emit(repository.rateGetList(param.room_id))

    /**
     * room_id goes to the repository unchanged and is its only input.
     */
    data class Param(val room_id: String) : UseCaseParameters
}
