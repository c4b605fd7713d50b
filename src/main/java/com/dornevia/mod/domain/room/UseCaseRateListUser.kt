/*
 * Submits several user ratings together: run forwards the whole RateUserParam list to the
 * repository's rateUsers and emits the one ActionDone Result that comes back.
 */
package com.dornevia.mod.domain.room

import com.dornevia.mod.core.delivery.ActionDone
import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import kotlinx.coroutines.flow.FlowCollector

class UseCaseRateListUser(private val repository: RepositoryRoom) :
        BaseUseCase<ActionDone, UseCaseRateListUser.RateListUserParam>() {
    override suspend fun run(
            collector: FlowCollector<Result<ActionDone>>,
            param: RateListUserParam
    ) = collector.emit(repository.rateUsers(param.listUser))

    /**
     * The list is passed as given, so an empty or repeated entry is not checked here.
     */
    data class RateListUserParam(val listUser: List<RateUserParam>) : UseCaseParameters
}
