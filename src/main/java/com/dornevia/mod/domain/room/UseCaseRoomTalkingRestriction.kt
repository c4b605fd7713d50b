/*
 * Asks the repository to set whether one user may talk in a room, then emits the single Result it
 * returns, whose Data holds a user id and a talking flag.
 */
package com.dornevia.mod.domain.room

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import kotlinx.coroutines.flow.FlowCollector
import java.io.Serializable

class UseCaseRoomTalkingRestriction(
    private val repository: RepositoryRoom
) : BaseUseCase<UseCaseRoomTalkingRestriction.Data, UseCaseRoomTalkingRestriction.Param>() {
    override suspend fun run(collector: FlowCollector<Result<Data>>, param: Param) {
        // The repository's Result goes to the collector as is, so a failure reaches callers
        // through the flow rather than as a thrown exception.
        collector.emit(repository.talkingRestriction(param))
    }

    data class Data(
        val user_id: Int,
        val restricted_talking: Boolean
    ) : Serializable

    /**
     * All three fields go to the repository together as one object, and restricted_talking is the
     * state being requested.
     */
    data class Param(
        val room_id: String,
        val user_id: Int,
        val restricted_talking: Boolean
    ) : UseCaseParameters
}
