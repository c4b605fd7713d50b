/*
 * Callback contract for Agora voice-channel join, user-offline, connection-state and audio-mute
 * notifications.
 */
package com.dornevia.mod.roomService.agora;

public interface AgoraCallback {

    void onAgoraJoinChannel(int uid);

    void onAgoraUserOffline(int uid, int reason);

    void onAgoraConnectionChanged(AgoraConnectionState connectionState);

    void onAgoraUserMuteAudio(int uid, boolean muted);

}
