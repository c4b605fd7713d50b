/*
 * Watches the MQTT connection status for the room service and asks it to refetch the current room
 * each time the client reports CONNECTED.
 */
package com.dornevia.mod.room.service

import timber.log.Timber
import com.dornevia.mod.mqtt.MqttConnectionStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the service so it can read roomState and call apiCurrentRoom.
 */
internal class MqttConnectionStatusCollector(
    private val service: RoomService
) : FlowCollector<MqttConnectionStatus> {
    override suspend fun emit(value: MqttConnectionStatus) {
        Timber.d("mqtt connectStatus: $value")
        // Each reconnect refreshes the current room, unless the room is already closed.
        if (value == MqttConnectionStatus.CONNECTED) {
            if (service.roomState !is RoomState.Closed)
                service.apiCurrentRoom()
        }
    }
}
