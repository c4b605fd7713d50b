/*
 * Holds one LiveKit room connection as process-wide state. init connects with a token and URL, may
 * turn on the microphone and camera, and stores the room and the local camera track in LiveData
 * that the UI can observe. A shared listener turns room events into LiveKitCallback calls. Each
 * call is keyed by an integer uid parsed from the participant identity, and each event republishes
 * the room. Renderers given to setupViewRender are remembered per uid, so a later updateRoom on a
 * connected room attaches them to the matching local or remote video track. release disconnects,
 * and clear resets all state so init can run again.
 */
package com.dornevia.mod.livekit

import android.app.Application
import androidx.lifecycle.LiveData
import io.livekit.android.LiveKit
import io.livekit.android.renderer.TextureViewRenderer
import io.livekit.android.room.Room
import io.livekit.android.room.participant.ConnectionQuality
import io.livekit.android.room.participant.LocalParticipant
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.VideoPreset43
import java.util.HashMap
import androidx.lifecycle.MutableLiveData
import io.livekit.android.ConnectOptions
import io.livekit.android.room.RoomListener
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.track.LocalTrackPublication
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.TrackPublication
import io.livekit.android.room.track.VideoTrack
import io.livekit.android.room.track.LocalVideoTrackOptions

object LiveKitClient {

    private val TAG = "LiveKitClient"

    /**
     * Written only through updateRoom, which also attaches pending renderers. LiveData.setValue
     * must be called on the main thread, so every path that reaches updateRoom or
     * updateLocalVideoTrack has to run there.
     */
    private val mutableRoom = MutableLiveData<Room?>(null)
    val room: LiveData<Room?> = mutableRoom
    private val mutableLocalVideoTrack = MutableLiveData<LocalVideoTrack?>(null)
    val localVideoTrack: LiveData<LocalVideoTrack?> = mutableLocalVideoTrack
    /**
     * Set before the suspending connect, so a second init during connecting returns early. It is
     * reset when connect throws and again in clear.
     */
    private var initialized = false
    internal var liveKitCallback: LiveKitCallback? = null

    private const val videoTrackName = "AndroidVideoTrack"
    private var audioMuted = false

    /**
     * Stands for the local participant in callbacks and in viewRenderPending. It is also what
     * getUid returns for an identity that is not an integer, so such a remote identity is routed
     * as local.
     */
    val LOCAL_UID = -1

    /**
     * Renderers already passed to room.initVideoRenderer, matched by view id so each view is
     * initialized once. clear releases the EGL renderer of each one.
     */
    private val viewRenders = ArrayList<TextureViewRenderer>()
    // Renderers waiting for a video track of the given uid
    private val viewRenderPending = HashMap<Int, TextureViewRenderer>()

    /**
     * Capture settings used only for the preview track that createLocalVideoTrack builds.
     */
    private val videoTrackOption = LocalVideoTrackOptions(
        captureParams = VideoPreset43.QVGA.capture
    )
    /**
     * Stays true until the first local preview track is created in a session. init reads it when
     * showPreview is null, and clear sets it back to true.
     */
    private var canShowPreviewCam = true

    /**
     * Built lazily once, so the same listener instance is handed to every connect.
     */
    private val roomListener: RoomListener by lazy {
        object : RoomListener {
            override fun onConnectionQualityChanged(
                participant: Participant,
                quality: ConnectionQuality
            ) {

            }

            override fun onDataReceived(data: ByteArray, participant: RemoteParticipant, room: Room) {

            }

            /**
             * If the stored room still reports CONNECTED, the room is only republished. Otherwise
             * all client state is cleared. The callback is read before clear because clear sets
             * liveKitCallback to null, and the disconnect notice would be lost otherwise.
             */
            override fun onDisconnect(room: Room, error: Exception?) {
                error?.printStackTrace()
                val currentRoom = LiveKitClient.currentRoom()?.takeIf { it.state == Room.State.CONNECTED }
                val callback = liveKitCallback
                if (currentRoom != null) {
                    updateRoom(room)
                } else {
                    clear()
                }
                callback?.onLiveKitDisconnected()
            }

            /**
             * The uid comes from the identity, so a non-numeric identity is reported as LOCAL_UID.
             */
            override fun onParticipantDisconnected(room: Room, participant: RemoteParticipant) {
                updateRoom(room)
                liveKitCallback?.onLiveKitDisconnected(getUid(participant.identity))
            }

            override fun onTrackMuted(
                publication: TrackPublication,
                participant: Participant,
                room: Room
            ) {
                updateRoom(room)
                // Audio events pass the muted flag as is, while video events pass its inverse as
                // "video visible". For example, muting a camera gives onLiveKitVideoChanged(uid,
                // false).
                when (publication.kind) {
                    Track.Kind.AUDIO -> {
                        liveKitCallback?.onLiveKitMuteAudio(getUid(participant.identity), publication.isMuted())
                    }
                    Track.Kind.VIDEO -> {
                        liveKitCallback?.onLiveKitVideoChanged(getUid(participant.identity), !publication.isMuted())
                    }
                    else -> {}
                }
            }

            override fun onTrackSubscribed(
                track: Track,
                publication: TrackPublication,
                participant: RemoteParticipant,
                room: Room
            ) {
                updateRoom(room)
                // A subscribed video track is always reported as on, whatever its mute flag, while
                // audio reports its current mute state.
                when (track.kind) {
                    Track.Kind.AUDIO -> {
                        liveKitCallback?.onLiveKitMuteAudio(getUid(participant.identity), publication.isMuted())
                    }
                    Track.Kind.VIDEO -> {
                        liveKitCallback?.onLiveKitVideoChanged(getUid(participant.identity), true)
                    }
                }
            }

            override fun onTrackUnmuted(
                publication: TrackPublication,
                participant: Participant,
                room: Room
            ) {
                updateRoom(room)
                when (publication.kind) {
                    Track.Kind.AUDIO -> {
                        liveKitCallback?.onLiveKitMuteAudio(getUid(participant.identity), publication.isMuted())
                    }
                    Track.Kind.VIDEO -> {
                        liveKitCallback?.onLiveKitVideoChanged(getUid(participant.identity), !publication.isMuted())
                    }
                    else -> {}
                }
            }

            override fun onActiveSpeakersChanged(speakers: List<Participant>, room: Room) {

            }

            /**
             * Only prints the error and notifies the callback. No client state is cleared here.
             */
            override fun onFailedToConnect(room: Room, error: Exception) {
                error.printStackTrace()
                liveKitCallback?.onLiveKitDisconnected()
            }

            override fun onMetadataChanged(
                participant: Participant,
                prevMetadata: String?,
                room: Room
            ) {

            }

            override fun onParticipantConnected(room: Room, participant: RemoteParticipant) {
                LiveKitClient.updateRoom(room)
            }

            override fun onReconnected(room: Room) {
                LiveKitClient.updateRoom(room)
            }

            override fun onReconnecting(room: Room) {
                LiveKitClient.updateRoom(room)
            }

            override fun onTrackPublished(
                publication: TrackPublication,
                participant: RemoteParticipant,
                room: Room
            ) {
                updateRoom(room)
                // Switches on the kind of the publication's track object. While that track is
                // null, no case matches and no callback fires.
                when (publication.track?.kind) {
                    Track.Kind.AUDIO -> {
                        liveKitCallback?.onLiveKitMuteAudio(getUid(participant.identity), publication.isMuted())
                    }
                    Track.Kind.VIDEO -> {
                        liveKitCallback?.onLiveKitVideoChanged(getUid(participant.identity), true)
                    }
                    else -> {}
                }
            }

            override fun onTrackSubscriptionFailed(
                sid: String,
                exception: Exception,
                participant: RemoteParticipant,
                room: Room
            ) {

            }

            override fun onTrackUnpublished(
                publication: TrackPublication,
                participant: RemoteParticipant,
                room: Room
            ) {
                updateRoom(room)
                // On unpublish, audio is reported as muted and video as off, whatever the
                // publication's flags were.
                when (publication.track?.kind) {
                    Track.Kind.AUDIO -> {
                        liveKitCallback?.onLiveKitMuteAudio(getUid(participant.identity), true)
                    }
                    Track.Kind.VIDEO -> {
                        liveKitCallback?.onLiveKitVideoChanged(getUid(participant.identity), false)
                    }
                    else -> {}
                }
            }

            override fun onTrackUnsubscribed(
                track: Track,
                publications: TrackPublication,
                participant: RemoteParticipant,
                room: Room
            ) {
                // Same reporting as onTrackUnpublished, keyed here on the track that was
                // unsubscribed.
                updateRoom(room)
                when (track.kind) {
                    Track.Kind.AUDIO -> {
                        liveKitCallback?.onLiveKitMuteAudio(getUid(participant.identity), true)
                    }
                    Track.Kind.VIDEO -> {
                        liveKitCallback?.onLiveKitVideoChanged(getUid(participant.identity), false)
                    }
                }
            }

            /**
             * Local publish events are ignored. Local video state reaches the callback from init
             * and startLocalVideo instead.
             */
            override fun onTrackPublished(
                publication: LocalTrackPublication,
                participant: LocalParticipant,
                room: Room
            ) {

            }

            override fun onTrackUnpublished(
                publication: LocalTrackPublication,
                participant: LocalParticipant,
                room: Room
            ) {

            }

        }
    }

    /**
     * Detaches each known renderer from the preview track and releases its EGL renderer before the
     * references are dropped. updateRoom(null) publishes no room and skips pending attachment, and
     * updateLocalVideoTrack(null) stops the preview track. The room is not disconnected here;
     * release does that before calling clear.
     */
    internal fun clear() {
        viewRenders.forEach {
            currentLocalVideo()?.removeRenderer(it)
            it.eglRenderer.release()
        }
        updateRoom(null)
        updateLocalVideoTrack(null)
        viewRenders.clear()
        viewRenderPending.clear()
        initialized = false
        liveKitCallback = null
        audioMuted = false
        canShowPreviewCam = true
    }

    /**
     * Publishes the room, then, only when it is CONNECTED, tries to attach every pending renderer
     * to the video track for its uid. Entries are not removed from viewRenderPending here.
     */
    internal fun updateRoom(data: Room? = null) {
        mutableRoom.value = data
        if (data != null && data.state == Room.State.CONNECTED) {
            viewRenderPending.forEach { (uid, renderer) ->
                var videoTrack: VideoTrack? = null
                // A local uid prefers the client-created preview track and falls back to the first
                // published local video track.
                if (uid == LOCAL_UID || uid == getUid(data.localParticipant.identity)) {
                    videoTrack = mutableLocalVideoTrack.value
                    if (videoTrack == null) {
                        videoTrack = data.localParticipant.videoTracks.values.firstOrNull()?.track as? VideoTrack
                    }
                } else {
                    // If several remote identities parse to the same uid, the last one in
                    // iteration order wins, and only its first video publication is used.
                    val remoteUser = data.remoteParticipants.values.lastOrNull {
                        getUid(it.identity) == uid
                    }
                    videoTrack = remoteUser?.videoTracks?.values?.firstOrNull()?.track as? VideoTrack
                }
                videoTrack?.addRenderer(renderer)
            }
        }
    }

    /**
     * Connects once per session and reports later setup failures only by printing them. The room
     * stays connected in that case.
     */
    suspend fun init(
        application: Application,
        token: String,
        url: String,
        liveKitCallback: LiveKitCallback?,
        muteAudio: Boolean? = false,
        showPreview: Boolean? = null
    ) {
        if (hasInitialized()) {
            return
        }
        initialized = true
        // A null muteAudio counts as not muted, so the microphone is enabled.
        this.audioMuted = muteAudio == true
        this.liveKitCallback = liveKitCallback
        val option = ConnectOptions()
        val room = try {
            LiveKit.connect(
                application,
                url,
                token,
                option,
                roomListener
            )
        } catch (error: Exception) {
            // Resetting here lets the caller retry init after the rethrown connect error.
            initialized = false
            throw error
        }
        try {
            if (!audioMuted) {
                room.localParticipant.setMicrophoneEnabled(true)
            }
            // With showPreview null, isPlayVideo takes canShowPreviewCam, which is true in a fresh
            // session, so an unpublished preview track is created below. With true, the camera is
            // enabled and published, isPlayVideo becomes false, and the callback reports LOCAL_UID
            // video as on. With false, no camera is used.
            val isPlayVideo = if (showPreview == null) {
                canShowPreviewCam
            } else if (showPreview) {
                room.localParticipant.setCameraEnabled(true)
                !showPreview
            } else {
                false
            }
            // The room is published before the preview track is built, so pending renderers for
            // remote uids are attached first.
            updateRoom(room)
            if (showPreview == true) {
                this.liveKitCallback?.onLiveKitVideoChanged(LOCAL_UID, true)
            } else if (isPlayVideo) {
                createLocalVideoTrack(room)
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    /**
     * Does nothing unless init succeeded. It stops the preview track, then stops and unpublishes
     * every local track, sends a leave, and disconnects. Errors there are printed, and clear still
     * runs.
     */
    fun release() {
        if (initialized) {
            currentRoom()?.apply {
                try {
                    currentLocalVideo()?.stop()
                    if (state != Room.State.DISCONNECTED) {
                        localParticipant.tracks.forEach { track ->
                            track.value.track?.apply {
                                stop()
                                localParticipant.unpublishTrack(this)
                            }
                        }
                        engineInternal.sendLeave()
                        disconnect()
                    }
                } catch (error: Exception) {
                    error.printStackTrace()
                }
            }
            clear()
        }
    }

    /**
     * Detaches the renderer from every local and remote video track, removes it from both
     * registries by view id, and releases its EGL renderer. Passing the same view to
     * setupViewRender later initializes it again, because it is no longer in viewRenders.
     */
    fun releaseViewRender(viewRenderer: TextureViewRenderer) {
        currentRoom()?.let {
            it.localParticipant.videoTracks.forEach { track ->
                val videoTrack = track.value.track as? LocalVideoTrack
                videoTrack?.removeRenderer(viewRenderer)
            }
            it.remoteParticipants.values.forEach { remotePlayer ->
                remotePlayer.videoTracks.forEach { track ->
                    val videoTrack = track.value.track as? VideoTrack
                    videoTrack?.removeRenderer(viewRenderer)
                }
            }
        }
        viewRenders.remove(viewRenderer)
        viewRenderPending.values.removeAll { it.id == viewRenderer.id }
        currentLocalVideo()?.removeRenderer(viewRenderer)
        viewRenderer.eglRenderer.release()
    }

    suspend fun setMuteState(muted: Boolean) {
        // The microphone is enabled with the opposite value.
        currentRoom()?.localParticipant?.setMicrophoneEnabled(!muted)
    }

    /**
     * Without a room, the renderer is only recorded as pending and gets attached by a later
     * updateRoom on a connected room. With a room, it is initialized once per view id and attached
     * right away if a track for the uid exists.
     */
    fun setupViewRender(viewRenderer: TextureViewRenderer, uid: Int = LOCAL_UID) {
        currentRoom()?.let { room ->
            if (viewRenders.none { it.id == viewRenderer.id }) {
                try {
                    room.initVideoRenderer(viewRenderer)
                } catch (error: Exception) {
                    error.printStackTrace()
                }
                viewRenders.add(viewRenderer)
            }

            var videoTrack: VideoTrack? = null
            if (uid == LOCAL_UID || uid == getUid(room.localParticipant.identity)) {
                videoTrack = mutableLocalVideoTrack.value
                if (videoTrack == null) {
                    videoTrack = room.localParticipant.videoTracks.values.firstOrNull()?.track as? VideoTrack
                }
            } else {
                val remoteUser = room.remoteParticipants.values.lastOrNull {
                    getUid(it.identity) == uid
                }
                videoTrack = remoteUser?.videoTracks?.values?.firstOrNull()?.track as? VideoTrack
            }
            videoTrack?.addRenderer(viewRenderer)
        }
        // Always recorded, and it replaces any earlier renderer for the same uid, so each uid
        // keeps at most one pending renderer.
        viewRenderPending[uid] = viewRenderer
    }

    /**
     * Only acts on a CONNECTED room, and it creates a capture track without publishing it.
     */
    fun startLocalVideoPreview() {
        currentRoom()?.let { room ->
            if (room.state == Room.State.CONNECTED) {
                createLocalVideoTrack(room)
            }
        }
    }

    /**
     * Disables the camera, stops and unpublishes each local video track, then stops and drops the
     * preview track.
     */
    suspend fun stopLocalVideo() {
        currentRoom()?.run {
            this.localParticipant.setCameraEnabled(false)
            this.localParticipant.videoTracks.forEach { track ->
                track.value.track?.apply {
                    stop()
                    localParticipant.unpublishTrack(this)
                }
            }
            updateLocalVideoTrack(null)
        }
    }

    /**
     * An existing preview track is published as is; otherwise enabling the camera lets the SDK
     * create and publish one. In both cases the callback reports LOCAL_UID video as on.
     */
    suspend fun startLocalVideo() {
        currentRoom()?.let { room ->
            val currentTrack = currentLocalVideo()
            if (currentTrack != null) {
                room.localParticipant.publishVideoTrack(currentTrack)
            } else {
                room.localParticipant.setCameraEnabled(true)
            }
            liveKitCallback?.onLiveKitVideoChanged(LOCAL_UID, true)
            updateRoom(room)
        }
    }

    private fun currentLocalVideo() : LocalVideoTrack? {
        return mutableLocalVideoTrack.value
    }

    /**
     * On the first call it creates, starts and stores a QVGA track and clears canShowPreviewCam,
     * attaching a pending local renderer if there is one. Later calls move that pending renderer
     * onto the existing track and out of the pending map.
     */
    private fun createLocalVideoTrack(room: Room) {
        if (mutableLocalVideoTrack.value == null) {
            canShowPreviewCam = false
            val track = room.localParticipant.createVideoTrack(videoTrackName, videoTrackOption)
            track.startCapture()
            updateLocalVideoTrack(track)
            viewRenderPending[LOCAL_UID]?.let { track.addRenderer(it) }
        } else {
            val renderer = viewRenderPending[LOCAL_UID]
            if (renderer != null) {
                mutableLocalVideoTrack.value?.addRenderer(renderer)
                viewRenders.add(renderer)
                viewRenderPending.remove(LOCAL_UID)
            }
        }
    }

    /**
     * The previous track is stopped only when clearing. Setting a new non-null track leaves the
     * old one running. A failed stop is printed so the value is still cleared.
     */
    private fun updateLocalVideoTrack(data: LocalVideoTrack? = null) {
        try {
            if (data == null) {
                mutableLocalVideoTrack.value?.stop()
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
        mutableLocalVideoTrack.value = data
    }

    internal fun currentRoom() : Room? {
        return mutableRoom.value
    }

    val audioLevel: Room?
        get() = currentRoom()

    fun hasInitialized() : Boolean {
        return initialized
    }

    // Participant identities are numeric uids; anything else maps to LOCAL_UID
    internal fun getUid(uid: String?) : Int {
        uid?.let {
            val myUid = it.toIntOrNull()
            if (myUid != null) {
                return myUid
            }
        }
        return LOCAL_UID
    }
}
