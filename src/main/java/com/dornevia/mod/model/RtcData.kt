/*
 * Gathers the streaming configurations a room may offer. Each one defaults to null, so any
 * combination can be present.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class RtcData(
    val agora: AgoraConfig? = null,
    val agora_livestream: AgoraConfig? = null,
    val static_stream: StaticStream? = null,
    val livekit: LiveKitData?=null
) : Serializable
