/*
 * A process-wide singleton that holds one Agora RtcEngine for one channel session at a time. init
 * creates the engine, sets the profile, role, audio and video from the credential, and asks to
 * join; release leaves, clears the state and destroys the engine. Engine events go through
 * mRtcEventHandler, which turns Agora state codes into AgoraCallback calls on the context given to
 * init and keeps isJoinedChannel and agoraConnectionState current. The setters pass straight to
 * the engine, so they act only between init and release, and a new init works only after release
 * or a leave event has cleared the join flag.
 */
package com.dornevia.mod.agora

import android.content.Context
import bitu.android.model.agora.AgoraNetQuality
import timber.log.Timber
import com.dornevia.mod.model.CredentialEntity
import io.agora.rtc.Constants
import io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE
import io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER
import io.agora.rtc.Constants.CONNECTION_STATE_CONNECTED
import io.agora.rtc.Constants.CONNECTION_STATE_CONNECTING
import io.agora.rtc.Constants.CONNECTION_STATE_DISCONNECTED
import io.agora.rtc.Constants.CONNECTION_STATE_FAILED
import io.agora.rtc.Constants.CONNECTION_STATE_RECONNECTING
import io.agora.rtc.Constants.LOCAL_VIDEO_STREAM_STATE_CAPTURING
import io.agora.rtc.Constants.LOCAL_VIDEO_STREAM_STATE_ENCODING
import io.agora.rtc.Constants.LOCAL_VIDEO_STREAM_STATE_FAILED
import io.agora.rtc.Constants.LOCAL_VIDEO_STREAM_STATE_STOPPED
import io.agora.rtc.Constants.QUALITY_BAD
import io.agora.rtc.Constants.QUALITY_DETECTING
import io.agora.rtc.Constants.QUALITY_DOWN
import io.agora.rtc.Constants.QUALITY_EXCELLENT
import io.agora.rtc.Constants.QUALITY_GOOD
import io.agora.rtc.Constants.QUALITY_POOR
import io.agora.rtc.Constants.QUALITY_VBAD
import io.agora.rtc.Constants.REMOTE_AUDIO_STATE_DECODING
import io.agora.rtc.Constants.REMOTE_AUDIO_STATE_STOPPED
import io.agora.rtc.Constants.REMOTE_VIDEO_STATE_DECODING
import io.agora.rtc.Constants.REMOTE_VIDEO_STATE_FAILED
import io.agora.rtc.Constants.REMOTE_VIDEO_STATE_FROZEN
import io.agora.rtc.Constants.REMOTE_VIDEO_STATE_STARTING
import io.agora.rtc.Constants.REMOTE_VIDEO_STATE_STOPPED
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.models.ClientRoleOptions
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration
import kotlin.math.max

object AgoraClient {

    private const val TAG = "AgoraClient"
    val LOCAL_UID = 0

    /**
     * Null before init and after release; every use goes through ?., so calls made then do
     * nothing.
     */
    private var rtcEngine: RtcEngine? = null
    /**
     * Taken from the init context and cleared by release; the event handler reads it with ?., so
     * events that arrive after release are dropped.
     */
    internal var agoraCallback: AgoraCallback? = null
    internal var isJoinedChannel: Boolean = false
    /**
     * Last connection state mapped by onConnectionStateChanged; release does not reset it, so it
     * keeps the previous session's value until the next state event.
     */
    internal var agoraConnectionState: AgoraConnectionState = AgoraConnectionState.DISCONNECTED


    /**
     * Follows the join flag, not agoraConnectionState, so it stays true while the engine is
     * RECONNECTING and turns false only on a leave event or release.
     */
    val isConnected: Boolean get() = isJoinedChannel


    /**
     * Init Agora
     * @throws ClassCastException if context is not an [AgoraCallback]
     */
    fun init(
        context: Context,
        appId: String,
        credential: CredentialEntity,
        muteAudio: Boolean,
        localVideo: Boolean,
        videoEnable: Boolean = false
    ) {
        Timber.d("initAgora: ")

        // A second init while joined keeps the current engine and callback; its context and
        // credential are ignored, and onAgoraJoinChannel is not called.
        if (isJoinedChannel) {
            return
        }
        // The cast runs before the engine is created, so a context that is not an AgoraCallback
        // throws before any engine or state exists.
        agoraCallback = context as AgoraCallback

        // The lazy handler is one object, so every engine created by later init calls reports to
        // the same handler.
        rtcEngine = RtcEngine.create(context, appId, mRtcEventHandler)
        rtcEngine?.apply {
            // Volume reports every 200 ms with smoothing 3; they reach the callback through
            // onAudioVolumeIndication.
            enableAudioVolumeIndication(200, 3, true)

            if (credential.isLiveBroadcast()) {

                setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
                // In live broadcasting the role comes from the credential: a listener joins as
                // audience, any other credential as broadcaster.
                val role = if (credential.isListener()) {
                    CLIENT_ROLE_AUDIENCE
                } else {
                    CLIENT_ROLE_BROADCASTER
                }

                val option = ClientRoleOptions()
                // The latency level is set for both roles: low for a listener, ultra-low
                // otherwise.
                option.audienceLatencyLevel = if (credential.isListener()) {
                    Constants.AUDIENCE_LATENCY_LEVEL_LOW_LATENCY
                } else {
                    Constants.AUDIENCE_LATENCY_LEVEL_ULTRA_LOW_LATENCY
                }

                setClientRole(role, option)
                // Video is turned on only when the caller allows it and the credential is not a
                // listener; local capture also needs localVideo and isMod. Example: videoEnable
                // true, localVideo true, isMod false gives video on with local capture off.
                if (videoEnable && !credential.isListener()) {
                    enableVideo(this, localVideo && credential.isMod())
                } else {
                    disableVideo()
                }

            } else {
                // Communication has no client role, so listeners are kept silent by turning off
                // local audio capture.
                setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION)

                enableLocalAudio(!credential.isListener())
                if (videoEnable && !credential.isListener()) {
                    enableVideo(this, localVideo && credential.isMod())
                } else {
                    disableVideo()
                }
            }

            // A return of 0 means only that the join request was accepted; isJoinedChannel becomes
            // true later, in onJoinChannelSuccess.
            var ret = joinChannel(
                credential.token,
                credential.channel,
                null,
                credential.member_id.toInt()
            )

            // Speakerphone and the initial mute are applied only after an accepted request;
            // listeners skip the mute because they publish no audio.
            if (ret == 0) {
                setEnableSpeakerphone(true)
                if (!credential.isListener()) {
                    muteLocalAudioStream(muteAudio)
                }
            }

            // The callback receives the code whether it is 0 or an error, so the receiver decides
            // how to handle a failed join.
            agoraCallback?.onAgoraJoinChannel(ret)
        }
    }

    fun release() {
        // leaveChannel is called only when the handler has reported a join.
        if (isJoinedChannel) {
            rtcEngine?.leaveChannel()
        }
        // destroy() follows at once, so onLeaveChannel never comes: without this the next room's init is skipped.
        isJoinedChannel = false
        rtcEngine = null
        agoraCallback = null
        // A failure in destroy is only printed; the fields above are already cleared, so a later
        // init can still run.
        try {
            RtcEngine.destroy()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }



    /**
     * This and the setters below do nothing while rtcEngine is null, with no error to the caller.
     */
    fun setMuteState(muted: Boolean) {
        Timber.i("setMuteAudioState: $muted")
        rtcEngine?.muteLocalAudioStream(muted)
    }

    /**
     * Muting stops sending the local video while capture can continue; setLocalVideoEnable turns
     * capture itself on or off.
     */
    fun setMuteLocalVideoState(muted: Boolean) {
        Timber.i("setMuteLocalVideoState: $muted")
        rtcEngine?.muteLocalVideoStream(muted)
    }

    fun setLocalVideoEnable(enabled: Boolean) {
        Timber.i("setLocalVideoEnable: $enabled")
        rtcEngine?.enableLocalVideo(enabled)
    }

    fun setupLocalVideo(localVideo: VideoCanvas) {
        rtcEngine?.setupLocalVideo(localVideo)
    }



    fun setupRemoteVideo(remoteVideo: VideoCanvas) {
        rtcEngine?.setupRemoteVideo(remoteVideo)
    }



    /**
     * Created on first use in init and kept for the whole process, across engines.
     */
    private val mRtcEventHandler: IRtcEngineEventHandler by lazy {
        object : IRtcEngineEventHandler() {

            override fun onLocalVideoStateChanged(localVideoState: Int, error: Int) {
                super.onLocalVideoStateChanged(localVideoState, error)
                // Only STOPPED and ENCODING reach the callback, as false and true; CAPTURING and
                // FAILED are only logged.
                when (localVideoState) {

                    LOCAL_VIDEO_STREAM_STATE_STOPPED -> {
                        Timber.d("LOCAL_VIDEO_STREAM_STATE_STOPPED $agoraCallback")
                        agoraCallback?.onAgoraLocalVideoChanged(false)
                    }
                    LOCAL_VIDEO_STREAM_STATE_CAPTURING -> Timber.d("LOCAL_VIDEO_STREAM_STATE_CAPTURING")
                    LOCAL_VIDEO_STREAM_STATE_ENCODING -> {
                        Timber.d("LOCAL_VIDEO_STREAM_STATE_ENCODING $agoraCallback")
                        agoraCallback?.onAgoraLocalVideoChanged(true)
                    }
                    LOCAL_VIDEO_STREAM_STATE_FAILED -> Timber.d("LOCAL_VIDEO_STREAM_STATE_FAILED")
                }
            }

            override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
                super.onNetworkQuality(uid, txQuality, rxQuality)
                agoraCallback?.onAgoraNetQuality(
                    uid, when (max(txQuality, rxQuality)) {
                        QUALITY_EXCELLENT -> AgoraNetQuality.EXCELLENT
                        QUALITY_GOOD -> AgoraNetQuality.GOOD
                        QUALITY_POOR -> AgoraNetQuality.POOR
                        QUALITY_BAD -> AgoraNetQuality.BAD
                        QUALITY_VBAD -> AgoraNetQuality.VERY_BAD
                        QUALITY_DOWN -> AgoraNetQuality.DOWN
                        QUALITY_DETECTING -> AgoraNetQuality.DETECTING
                        else -> AgoraNetQuality.UNKNOWN
                    }
                )
            }

            /**
             * Engine errors are only logged and never reach the callback.
             */
            override fun onError(err: Int) {
                super.onError(err)
                Timber.d("onError: $err")
            }

            override fun onAudioVolumeIndication(
                speakers: Array<AudioVolumeInfo>?,
                totalVolume: Int
            ) {
                super.onAudioVolumeIndication(speakers, totalVolume)
                // Passed on unchanged, so the callback must accept a null speakers array.
                agoraCallback?.onAudioVolumeIndication(speakers, totalVolume)
            }


            override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
                super.onJoinChannelSuccess(channel, uid, elapsed)
                Timber.d(
                    """onJoinChannelSuccess:
                    channel: $channel
                    uid: $uid
                    elapsed: $elapsed
                    """.trimMargin()
                )
                // Written here, in onLeaveChannel and on release, so isConnected reflects the engine's view.
                isJoinedChannel = true
            }

            override fun onLeaveChannel(stats: RtcStats?) {
                super.onLeaveChannel(stats)
                // release clears the flag itself because this event does not come once destroy
                // follows.
                isJoinedChannel = false
            }


            /**
             * Remote joins are only logged; the callback hears of users only through offline, mute
             * and video events.
             */
            override fun onUserJoined(uid: Int, elapsed: Int) {
                super.onUserJoined(uid, elapsed)

                Timber.i("onUserJoined: $uid  elapsed:$elapsed")
            }

            override fun onUserOffline(uid: Int, reason: Int) {
                super.onUserOffline(uid, reason)
                agoraCallback?.onAgoraUserOffline(uid, reason)
            }


            override fun onConnectionStateChanged(state: Int, reason: Int) {
                super.onConnectionStateChanged(state, reason)

                Timber.d("onConnectionStateChanged: $state $reason")
                // Every code maps to a state; an unrecognised one is treated as FAILED. The field
                // is written before the callback, so isConnected-style reads of it in the callback
                // see the new value.
                when (state) {
                    CONNECTION_STATE_DISCONNECTED -> agoraConnectionState =
                        AgoraConnectionState.DISCONNECTED

                    CONNECTION_STATE_CONNECTING -> agoraConnectionState =
                        AgoraConnectionState.CONNECTING

                    CONNECTION_STATE_CONNECTED -> agoraConnectionState =
                        AgoraConnectionState.CONNECTED

                    CONNECTION_STATE_RECONNECTING -> agoraConnectionState =
                        AgoraConnectionState.RECONNECTING

                    CONNECTION_STATE_FAILED -> agoraConnectionState = AgoraConnectionState.FAILED
                    else -> agoraConnectionState = AgoraConnectionState.FAILED
                }

                agoraCallback?.onAgoraConnectionChanged(agoraConnectionState)
            }


            override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
                super.onRemoteAudioStateChanged(uid, state, reason, elapsed)
                Timber.d("onRemoteAudioStateChanged uid: $uid state: $state reason: $reason elapsed: $elapsed")

                // Only DECODING and STOPPED are mapped, to unmuted and muted; other states are
                // only logged. onUserMuteAudio calls the same callback, so one change may be
                // reported twice for a uid.
                when (state) {
                    REMOTE_AUDIO_STATE_DECODING -> {
                        agoraCallback?.onAgoraUserMuteAudio(uid, false)
                    }
                    REMOTE_AUDIO_STATE_STOPPED -> {
                        agoraCallback?.onAgoraUserMuteAudio(uid, true)
                    }
                }
            }

            /**
             * Only STOPPED and DECODING reach the callback.
             */
            override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
                super.onRemoteVideoStateChanged(uid, state, reason, elapsed)
                Timber.d("onRemoteVideoStateChanged uid: $uid state: $state reason: $reason elapsed: $elapsed")
                when (state) {
                    REMOTE_VIDEO_STATE_STOPPED -> {
                        agoraCallback?.onAgoraRemoteVideoChanged(uid, false)
                        Timber.d("REMOTE_VIDEO_STATE_STOPPED $agoraCallback")
                    }
                    REMOTE_VIDEO_STATE_STARTING -> Timber.d("REMOTE_VIDEO_STATE_STARTING")
                    REMOTE_VIDEO_STATE_DECODING -> {
                        agoraCallback?.onAgoraRemoteVideoChanged(uid, true)
                        Timber.d("REMOTE_VIDEO_STATE_DECODING $agoraCallback")
                    }
                    REMOTE_VIDEO_STATE_FROZEN -> Timber.d("REMOTE_VIDEO_STATE_FROZEN")
                    REMOTE_VIDEO_STATE_FAILED -> Timber.d("REMOTE_VIDEO_STATE_FAILED")
                }
            }


            /**
             * Unlike the other overrides, this one does not call super before forwarding.
             */
            override fun onUserMuteAudio(uid: Int, muted: Boolean) {
                Timber.d("onUserMuteAudio: $uid  muted:$muted")
                agoraCallback?.onAgoraUserMuteAudio(uid, muted)
            }
        }
    }

    /**
     * VIDEO CONFIGURE
     * @see init
     */
    private fun enableVideo(engine: RtcEngine, enabledLocalVideo: Boolean) {
        engine.enableVideo()
        // Encodes 320x240 at 15 fps with bitrate 200, in fixed portrait.
        engine.setVideoEncoderConfiguration(
            VideoEncoderConfiguration(
                VideoEncoderConfiguration.VideoDimensions(320, 240),
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                200,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
            )
        )

        // The local stream starts muted, so even with capture on nothing is sent until
        // setMuteLocalVideoState(false) is called.
        engine.muteLocalVideoStream(true)
        engine.enableLocalVideo(enabledLocalVideo)
    }
}
