/*
 * Holds one process-wide Agora RtcEngine for a single voice channel. initAgora creates and
 * configures the engine, then joins. The lazily built handler turns engine events into
 * AgoraCallback calls and tracks the join and connection state. releaseAgora leaves the channel
 * and destroys the engine. The Context passed to initAgora also acts as the callback, so it
 * receives every result.
 */
package com.dornevia.mod.roomService.agora

import android.content.Context
import com.dornevia.mod.model.CredentialEntity
import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.models.ClientRoleOptions

object AgoraClient {
    private val TAG = "AgoraClient"

    private var rtcEngine: RtcEngine? = null
    private var agoraCallback: AgoraCallback? = null
    private var isJoinedChannel = false
    /**
     * Only onConnectionStateChanged writes this value, so it always holds the engine's last
     * reported connection state.
     */
    internal var agoraConnectionState: AgoraConnectionState = AgoraConnectionState.DISCONNECTED
        private set

    /**
     * Built on first use and then reused by every engine that initAgora creates.
     */
    private val mRtcEventHandler: IRtcEngineEventHandler by lazy {
        object : IRtcEngineEventHandler() {
            override fun onError(err: Int) {
                super.onError(err)
                "onError: $err"
            }

            override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
                super.onJoinChannelSuccess(channel, uid, elapsed)
                """onJoinChannelSuccess:
                    channel: $channel
                    uid: $uid
                    elapsed: $elapsed
                    """.trimMargin()

                // This flag is set only by engine callbacks, so it stays false until the
                // server confirms the join, not when joinChannel returns.
                isJoinedChannel = true
            }

            override fun onLeaveChannel(stats: RtcStats?) {
                super.onLeaveChannel(stats)
                isJoinedChannel = false
            }

            override fun onConnectionStateChanged(state: Int, reason: Int) {
                super.onConnectionStateChanged(state, reason)
                // The four named engine states map one to one, and any other state code becomes
                // FAILED.
                when (state) {
                    Constants.CONNECTION_STATE_DISCONNECTED -> {
                        agoraConnectionState = AgoraConnectionState.DISCONNECTED
                    }
                    Constants.CONNECTION_STATE_CONNECTING -> {
                        agoraConnectionState = AgoraConnectionState.CONNECTING
                    }
                    Constants.CONNECTION_STATE_CONNECTED -> {
                        agoraConnectionState = AgoraConnectionState.CONNECTED
                    }
                    Constants.CONNECTION_STATE_RECONNECTING -> {
                        agoraConnectionState = AgoraConnectionState.RECONNECTING
                    }
                    else -> agoraConnectionState = AgoraConnectionState.FAILED
                }
                // The field is updated before listeners are told, so reading agoraConnectionState
                // inside the callback gives the new state.
                agoraCallback?.onAgoraConnectionChanged(agoraConnectionState)
            }

            override fun onUserMuteAudio(uid: Int, muted: Boolean) {
                agoraCallback?.onAgoraUserMuteAudio(uid, muted)
            }

            override fun onUserJoined(uid: Int, elapsed: Int) {
                super.onUserJoined(uid, elapsed)
            }

            override fun onUserOffline(uid: Int, reason: Int) {
                agoraCallback?.onAgoraUserOffline(uid, reason)
            }

            override fun onAudioVolumeIndication(
                speakers: Array<AudioVolumeInfo>?,
                totalVolume: Int
            ) {
                super.onAudioVolumeIndication(speakers, totalVolume)

                "onAudioVolumeIndication: totalVolume: $totalVolume"
                speakers?.forEach {
                    val uid = it.uid
                }
            }

            override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
                super.onRemoteAudioStateChanged(uid, state, reason, elapsed)
                // Remote audio state feeds the same mute callback as onUserMuteAudio: STOPPED
                // reports muted, DECODING reports unmuted, and other states are ignored.
                when (state) {
                    Constants.REMOTE_AUDIO_STATE_STOPPED -> agoraCallback?.onAgoraUserMuteAudio(uid, true)
                    Constants.REMOTE_AUDIO_STATE_DECODING -> agoraCallback?.onAgoraUserMuteAudio(uid, false)
                    else->{}
                }
            }
        }
    }

    fun initAgora(context: Context, appId: String, credentialEntity: CredentialEntity, isMute: Boolean) {
        // Returns early only after onJoinChannelSuccess has confirmed a join; releaseAgora clears
        // that flag.
        if (isJoinedChannel) return

        // The context must implement AgoraCallback, or this cast throws ClassCastException before
        // any engine is created.
        agoraCallback = context as AgoraCallback

        rtcEngine = RtcEngine.create(context, appId, mRtcEventHandler)
        // If create returns null, nothing is set up and no join result is reported. Otherwise
        // onAgoraJoinChannel receives the joinChannel return code.
        if (rtcEngine != null) {

            //SET CLIENT ROLE
            if (credentialEntity.isLiveBroadcast) {
                rtcEngine?.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
                // Listeners join as audience with low latency and everyone else joins as
                // broadcaster.
                val clientRole = if (credentialEntity.isListener) Constants.CLIENT_ROLE_AUDIENCE
                else Constants.CLIENT_ROLE_BROADCASTER
                rtcEngine?.setClientRole(clientRole, ClientRoleOptions().apply {
                    audienceLatencyLevel = if (credentialEntity.isListener) Constants.AUDIENCE_LATENCY_LEVEL_LOW_LATENCY
                    else Constants.AUDIENCE_LATENCY_LEVEL_ULTRA_LOW_LATENCY
                })

            } else {
                // Communication mode has no audience role, so listeners are kept silent by turning
                // off local audio capture.
                rtcEngine?.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION)
                rtcEngine?.enableLocalAudio(!credentialEntity.isListener)
            }

            // A null engine gives -1 here. Agora returns 0 when it accepts the join request and a
            // negative code when it does not.
            val joinChannel = rtcEngine?.joinChannel(
                credentialEntity.token,
                credentialEntity.channel,
                null,
                credentialEntity.member_id.toInt()
            )?: -1
            // Speaker output and the first mute are set only after an accepted join. Listeners
            // skip the mute call.
            if (joinChannel == 0) {
                rtcEngine?.setEnableSpeakerphone(true)
                if (!credentialEntity.isListener) {
                    rtcEngine?.muteLocalAudioStream(isMute)
                }
            }

            //set join result call back
            agoraCallback?.onAgoraJoinChannel(joinChannel)
        }

    }

    /**
     * Returns the confirmed-join flag rather than agoraConnectionState, so it stays true while the
     * engine is reconnecting.
     */
    fun isConnected() = isJoinedChannel

    fun releaseAgora() {
        if (isJoinedChannel) {
            // The engine leaves the channel before it is destroyed, and the flag is cleared here
            // so isConnected turns false at once.
            rtcEngine?.leaveChannel()
            isJoinedChannel = false
        }
        rtcEngine = null
        agoraCallback = null
        // The references are cleared first, so afterwards setMuteState does nothing and the
        // handler forwards nothing.
        RtcEngine.destroy()
    }

    fun setMuteState(isMute: Boolean) {
        // Does nothing before initAgora or after releaseAgora, because the engine reference is
        // null then.
        rtcEngine?.muteLocalAudioStream(isMute)
    }
}
