package com.dornevia.mod.model

import java.io.Serializable

/**
 * Body of a mic tracking call: the events of one send, under a uuid, and the client that sent them.
 */
data class TrackingOnMicBody(
    val uuid: String,
    val event_list: List<TrackingOnMic>,
    val client_info: ClientInfo,
) : Serializable
