/*
 * Starts LiveKit local video when the flag is true and stops it otherwise.
 */
package com.dornevia.mod.room.service

import com.dornevia.mod.livekit.LiveKitClient

suspend fun cameraToggle(currentCamera: Boolean) = if (currentCamera) {
    LiveKitClient.startLocalVideo()
} else {
    LiveKitClient.stopLocalVideo()
}
