// Stand-in for Agora RTC 3.x io.agora.rtc.RtcEngine: no native engine; it keeps the channel, mute and
// video state and reports it to the IRtcEngineEventHandler on the main thread, as the SDK does.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import io.agora.rtc.models.ClientRoleOptions;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import java.util.HashMap;
import java.util.Map;

public class RtcEngine {
    private static RtcEngine instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler handler;
    /** remote uid -> {audio on, video on} */
    private final Map<Integer, boolean[]> remote = new HashMap<>();
    final Map<Integer, VideoCanvas> canvases = new HashMap<>();
    String channel;
    int uid, channelProfile, clientRole = Constants.CLIENT_ROLE_BROADCASTER;
    int volumeInterval, localVolume;
    boolean joined, volumeReporting, localAudioEnabled = true, localAudioMuted, videoEnabled, localVideoEnabled = true,
            localVideoMuted, speakerphone;

    private RtcEngine(IRtcEngineEventHandler handler) { this.handler = handler; }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (instance == null) instance = new RtcEngine(handler);
        return instance;
    }

    /** Events still queued for a destroyed engine are dropped, like the SDK's after destroy(). */
    public static synchronized void destroy() { instance = null; }

    public static SurfaceView CreateRendererView(Context context) { return new SurfaceView(context); }

    private void post(Runnable r) { main.post(() -> { if (instance == this && handler != null) r.run(); }); }

    /**
     * smooth and reportVad are ignored: this stub always fills vad, while the SDK reports the
     * local voice activity only when reportVad is true.
     */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) { volumeInterval = interval; return 0; }
    public int setChannelProfile(int profile) { channelProfile = profile; return 0; }
    public int setClientRole(int role, ClientRoleOptions options) { clientRole = role; return 0; }
    public int enableLocalAudio(boolean enabled) { localAudioEnabled = enabled; return 0; }
    public int muteLocalAudioStream(boolean muted) { localAudioMuted = muted; return 0; }
    public int muteLocalVideoStream(boolean muted) { localVideoMuted = muted; return 0; }
    public int setEnableSpeakerphone(boolean enabled) { speakerphone = enabled; return 0; }
    /**
     * The configuration is ignored, since this stub encodes no video.
     */
    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) { return 0; }
    public int enableVideo() { return setVideo(true, localVideoEnabled); }
    public int disableVideo() { return setVideo(false, localVideoEnabled); }
    public int enableLocalVideo(boolean enabled) { return setVideo(videoEnabled, enabled); }

    private int setVideo(boolean video, boolean local) {
        boolean before = videoEnabled && localVideoEnabled;
        videoEnabled = video;
        localVideoEnabled = local;
        if (joined && before != (video && local)) reportLocalVideo();
        return 0;
    }

    private void reportLocalVideo() {
        boolean on = videoEnabled && localVideoEnabled;
        post(() -> handler.onLocalVideoStateChanged(on ? Constants.LOCAL_VIDEO_STREAM_STATE_ENCODING
                : Constants.LOCAL_VIDEO_STREAM_STATE_STOPPED, 0));
    }

    /**
     * Only stores the canvas, so nothing is drawn into its view, while the SDK renders the local
     * camera or the remote stream there.
     */
    public int setupLocalVideo(VideoCanvas canvas) { canvases.put(0, canvas); return 0; }
    public int setupRemoteVideo(VideoCanvas canvas) { canvases.put(canvas.uid, canvas); return 0; }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) return -2; // ERR_INVALID_ARGUMENT
        if (joined) return -17; // ERR_JOIN_CHANNEL_REJECTED
        joined = true;
        channel = channelName;
        uid = optionalUid;
        post(() -> {
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, 0);
            // With optionalUid 0 this stub reports uid 0, while the SDK assigns a nonzero uid and
            // reports that one. The token is never checked here, so a join with a valid channel
            // name always succeeds.
            handler.onJoinChannelSuccess(channelName, optionalUid, 0);
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, 1);
            handler.onNetworkQuality(0, Constants.QUALITY_EXCELLENT, Constants.QUALITY_EXCELLENT);
        });
        if (videoEnabled && localVideoEnabled) reportLocalVideo();
        return 0;
    }

    public int leaveChannel() {
        if (!joined) return 0;
        joined = false;
        remote.clear();
        post(() -> {
            handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
            handler.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, 5); // LEAVE_CHANNEL
        });
        return 0;
    }

    /**
     * Not in the SDK: stands in for the local microphone. While joined, the engine reports this volume
     * (0..255; 0 while local audio is disabled) for uid 0 every indication interval, as the SDK does,
     * until a volume of 0 has been reported.
     */
    public static void simulateLocalVolume(int volume) {
        RtcEngine e = instance;
        if (e == null) return;
        e.localVolume = volume;
        if (!e.volumeReporting && e.volumeInterval > 0) {
            e.volumeReporting = true;
            e.main.postDelayed(e::reportVolume, e.volumeInterval);
        }
    }

    private void reportVolume() {
        if (instance != this || !joined) { volumeReporting = false; return; }
        IRtcEngineEventHandler.AudioVolumeInfo local = new IRtcEngineEventHandler.AudioVolumeInfo();
        local.volume = localAudioEnabled ? localVolume : 0;
        local.vad = local.volume > 0 ? 1 : 0;
        local.channelId = channel;
        handler.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[]{local}, local.volume);
        volumeReporting = local.volume > 0;
        if (volumeReporting) main.postDelayed(this::reportVolume, volumeInterval);
    }

    /**
     * Not in the SDK: stands in for the remote side. Reports a remote user joining (or changing its
     * audio/video) or, with online false, going offline, through the handler as the SDK would.
     */
    public static void simulateRemoteUser(int uid, boolean online, boolean audio, boolean video) {
        RtcEngine e = instance;
        if (e == null || !e.joined) return;
        boolean[] old = e.remote.get(uid);
        if (!online) {
            if (old != null) {
                e.remote.remove(uid);
                e.post(() -> e.handler.onUserOffline(uid, 0)); // USER_OFFLINE_QUIT
            }
            return;
        }
        e.remote.put(uid, new boolean[]{audio, video});
        e.post(() -> {
            if (old == null) e.handler.onUserJoined(uid, 0);
            if (old == null || old[0] != audio) {
                e.handler.onRemoteAudioStateChanged(uid, audio ? Constants.REMOTE_AUDIO_STATE_DECODING
                        : Constants.REMOTE_AUDIO_STATE_STOPPED, audio ? 6 : 5, 0); // REMOTE_(UN)MUTED
                e.handler.onUserMuteAudio(uid, !audio);
            }
            if (old == null || old[1] != video) {
                e.handler.onRemoteVideoStateChanged(uid, video ? Constants.REMOTE_VIDEO_STATE_DECODING
                        : Constants.REMOTE_VIDEO_STATE_STOPPED, video ? 6 : 5, 0);
            }
        });
    }
}
