/*
 * Serializable holder for one flag saying whether video is enabled.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class AgoraConfig(
    val video_enabled: Boolean
) : Serializable
