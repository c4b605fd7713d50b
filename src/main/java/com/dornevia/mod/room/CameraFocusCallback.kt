/*
 * Two-integer callback that posts a camera-focus room event carrying only the first value and
 * ignoring the second.
 */
package com.dornevia.mod.room

import com.dornevia.mod.core.bus.EventBus
import com.dornevia.mod.model.RoomEvent
import kotlin.jvm.internal.Lambda

internal object CameraFocusCallback : Lambda<Unit>(2),
    Function2<Int, Int, Unit> {
    override fun invoke(p1: Int, p2: Int) {
        EventBus.post(RoomEvent.CameraFocus(p1))
    }
}
