/*
 * Identity fields stay fixed, while agora_net_quality is var and starts at UNKNOWN, so it can be
 * updated in place.
 */
package com.dornevia.mod.model

import bitu.android.model.agora.AgoraNetQuality
import java.io.Serializable

data class ModeratorEntity(
    val id: String,
    val member_id: String,
    val name: String,
    val avatar: String,
    val joined_at: Int,
    var agora_net_quality: AgoraNetQuality? = AgoraNetQuality.UNKNOWN,
    val deviceState: DeviceState? = null
) : Serializable
