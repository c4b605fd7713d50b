/*
 * Snapshots a member's mic, camera and focus flags along with the media provider.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class DeviceState(
    val micMuted: Boolean? = false,
    val camOn: Boolean? = false,
    val focus: Boolean = false,
    val provider: AgoraProvider? = null
): Serializable
