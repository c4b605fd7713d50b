package com.dornevia.mod.room.service

import bh.Logger
import com.dornevia.mod.model.ModProfile
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileCollector(
    private val service: RoomService
) : FlowCollector<ModProfile?> {
    override suspend fun emit(value: ModProfile?) {
        Logger.i("profile: $value")
        // A null profile or id leaves the previous userId in place.
        value?.id?.let { service.userId = it }
    }
}
