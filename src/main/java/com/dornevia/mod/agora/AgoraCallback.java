/*
 * Callbacks for a real-time call engine: channel join, user offline, local and remote video mute,
 * audio volume, remote audio mute, network quality and connection state changes, keyed by user id
 * where one applies.
 */
package com.dornevia.mod.agora;

import bitu.android.model.agora.AgoraNetQuality;

import io.agora.rtc.IRtcEngineEventHandler;

public interface AgoraCallback {
    void onAgoraJoinChannel(int uid);

    void onAgoraUserOffline(int uid, int reason);

    void onAgoraLocalVideoChanged(boolean muted);

    void onAgoraRemoteVideoChanged(int uid, boolean muted);

    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

    void onAgoraUserMuteAudio(int uid, boolean muted);

    void onAgoraNetQuality(int quality, AgoraNetQuality agoraNetQuality);

    void onAgoraConnectionChanged(AgoraConnectionState state);
}
