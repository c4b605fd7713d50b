/*
 * Five connection states passed to AgoraCallback.onAgoraConnectionChanged.
 */
package com.dornevia.mod.agora;

public enum AgoraConnectionState {
    CONNECTED,
    CONNECTING,
    DISCONNECTED,
    RECONNECTING,
    FAILED
}
