/*
 * Connection states passed to AgoraCallback.onAgoraConnectionChanged.
 */
package com.dornevia.mod.roomService.agora;

public enum AgoraConnectionState {
    CONNECTED,
    CONNECTING,
    DISCONNECTED,
    RECONNECTING,
    FAILED,
}
