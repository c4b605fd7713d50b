package com.dornevia.mod.model

import java.io.Serializable

/**
 * Body of a room tracking call: the events of one send, under a uuid, and the client that sent them.
 */
data class TrackingClientInfo(
    val uuid: String,
    val events: List<EventData>,
    val client_info: ClientInfo,
) : Serializable
