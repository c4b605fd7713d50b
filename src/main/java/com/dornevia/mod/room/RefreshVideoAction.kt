/*
 * Zero-argument action that has the room fragment refresh its video, doing nothing once the room
 * has ended.
 */
package com.dornevia.mod.room

import kotlin.jvm.internal.Lambda

internal class RefreshVideoAction(private val fragment: RoomFragment) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        refreshIfNotEnded()
    }

    private fun refreshIfNotEnded() {
        // Refresh video data
        if (fragment.isRoomEnded) return
        fragment.refreshVideo()
    }
}
