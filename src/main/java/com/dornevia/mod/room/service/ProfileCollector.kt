/*
 * Keeps the room service's userId in step with the latest profile and logs every emission,
 * including null.
 */
package com.dornevia.mod.room.service

import timber.log.Timber
import com.dornevia.mod.model.ModProfile
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileCollector(
    private val service: RoomService
) : FlowCollector<ModProfile?> {
    override suspend fun emit(value: ModProfile?) {
        Timber.i("profile: $value")
        // A null profile or id leaves the previous userId in place.
        value?.id?.let { service.userId = it }
    }
}
