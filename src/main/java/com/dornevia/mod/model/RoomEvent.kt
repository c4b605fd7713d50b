/*
 * Defines a closed set of room events: payload-free events are singleton objects and the rest are
 * data classes. Because the set is closed, a `when` over RoomEvent can cover every case without an
 * else branch.
 */
package com.dornevia.mod.model

import android.content.Context
import com.dornevia.mod.core.delivery.Reason

sealed class RoomEvent{
    data class RoomStart(val context: Context): RoomEvent()
    data class FollowMod(val isOn: Boolean): RoomEvent()
    // Mic
    object ToggleMic: RoomEvent()

    // Camera
    object CameraOn: RoomEvent()
    object CameraOff: RoomEvent()
    object CameraPreview: RoomEvent()
    data class CameraFocus(val uid: Int): RoomEvent()

    // Member
    data class MemberKicked(val data: MemberEventEntity): RoomEvent()
    /**
     * When only an id is passed, the selection type defaults to OUTLINE, and the id may be null.
     */
    data class SelectGuide(val id: String?, val type: RoomSelectGuideType = RoomSelectGuideType.OUTLINE): RoomEvent()
    /**
     * As a data class, this event compares equal to another with the same uid and flag.
     */
    data class RestrictedTalking(val uid: Int, val restricted: Boolean): RoomEvent()
    data class AllowCamera(val uid: Int, val allowCamera: Boolean): RoomEvent()
    data class MemberEvaluated(val listMember: List<Pair<Int, Int>>): RoomEvent()

    data class MemberJoined(val data: MemberEventEntity): RoomEvent()
    data class MemberLeft(val data: MemberEventEntity): RoomEvent()

    object RefreshData: RoomEvent()
    data class TrackingClientInRoom(val clientInfo: TrackingClientInfo): RoomEvent()

    data class ApiError(val reason: Reason): RoomEvent()

    object LeaveRoom: RoomEvent()
}
