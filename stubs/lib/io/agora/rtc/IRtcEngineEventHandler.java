// Stand-in for Agora RTC 3.x io.agora.rtc.IRtcEngineEventHandler: the callbacks the app overrides.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
        public String channelId;
    }

    /**
     * Agora's RtcStats also carries byte counts, bitrates, packet loss and CPU use; this one holds
     * only these two fields.
     */
    public static class RtcStats {
        public int totalDuration;
        public int users;
    }

    public void onError(int err) {}
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {}
    public void onLeaveChannel(RtcStats stats) {}
    public void onUserJoined(int uid, int elapsed) {}
    public void onUserOffline(int uid, int reason) {}
    public void onConnectionStateChanged(int state, int reason) {}
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {}
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}
    public void onLocalVideoStateChanged(int localVideoState, int error) {}
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {}
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {}
    public void onUserMuteAudio(int uid, boolean muted) {}
}
