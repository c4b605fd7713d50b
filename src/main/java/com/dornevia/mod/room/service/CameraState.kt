/*
 * Serializable camera status: on, previewing and an optional LiveKit flag defaulting to null.
 */
package com.dornevia.mod.room.service

import java.io.Serializable

data class CameraState(
    val isOn: Boolean,
    val previewing: Boolean,
    val isLiveKit: Boolean? = null
) : Serializable
