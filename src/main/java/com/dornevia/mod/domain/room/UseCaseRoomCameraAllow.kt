/*
 * Asks RepositoryRoom to set whether a user's camera is allowed in a room, then emits the
 * repository's Result to the flow collector.
 */
package com.dornevia.mod.domain.room

import com.dornevia.mod.core.delivery.Result
import com.dornevia.mod.core.usecase.BaseUseCase
import com.dornevia.mod.core.usecase.UseCaseParameters
import kotlinx.coroutines.flow.FlowCollector
import java.io.Serializable

class UseCaseRoomCameraAllow(private val repository: RepositoryRoom): BaseUseCase<UseCaseRoomCameraAllow.Data, UseCaseRoomCameraAllow.Param>() {

    /**
     * This is generic implementation, Can be override.
     */
    override suspend fun run(
        collector: FlowCollector<Result<Data>>,
        param: Param,
    ) {
        // The whole Param goes to the repository unchanged, and any success or failure comes back
        // inside the Result.
        val result = repository.cameraAllow(param)
        // Emits exactly one value per run.
        collector.emit(result)
    }

    /**
     * Provide use case parameter and used to invoke use case.
     */
    data class Param(
        val room_id: String,
        val user_id: Int,
        val allow_camera: Boolean,
    ): UseCaseParameters

    /**
     * Serializable, so it can be passed wherever java.io.Serializable is required.
     */
    data class Data(
        val user_id: Int,
        val allow_camera: Boolean,
    ): Serializable
}
