/*
 * Listener interface with five callbacks; the two onLiveKitDisconnected overloads differ only by
 * whether a video id is passed.
 */
package com.dornevia.mod.livekit;

public interface LiveKitCallback {

    void onLiveKitConnected();

    void onLiveKitVideoChanged(int videoId, boolean viewVisibility);

    void onLiveKitMuteAudio(int audioId, boolean isMuted);

    void onLiveKitDisconnected(int videoId);

    void onLiveKitDisconnected();

}
