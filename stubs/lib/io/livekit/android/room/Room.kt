// Stand-in for LiveKit Android 0.x io.livekit.android.room.Room and RoomListener: keeps the room state
// and participants and calls the listener on the main thread; simulateRemote* stand in for the server.
package io.livekit.android.room

import android.os.Handler
import android.os.Looper
import io.livekit.android.renderer.TextureViewRenderer
import io.livekit.android.room.participant.ConnectionQuality
import io.livekit.android.room.participant.LocalParticipant
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.participant.RemoteParticipant
import io.livekit.android.room.track.LocalTrackPublication
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication

interface RoomListener {
    fun onReconnecting(room: Room) {}
    fun onReconnected(room: Room) {}
    fun onDisconnect(room: Room, error: Exception?) {}
    fun onParticipantConnected(room: Room, participant: RemoteParticipant) {}
    fun onParticipantDisconnected(room: Room, participant: RemoteParticipant) {}
    fun onFailedToConnect(room: Room, error: Exception) {}
    fun onActiveSpeakersChanged(speakers: List<Participant>, room: Room) {}
    fun onMetadataChanged(participant: Participant, prevMetadata: String?, room: Room) {}
    fun onTrackMuted(publication: TrackPublication, participant: Participant, room: Room) {}
    fun onTrackUnmuted(publication: TrackPublication, participant: Participant, room: Room) {}
    fun onTrackPublished(publication: LocalTrackPublication, participant: LocalParticipant, room: Room) {}
    fun onTrackUnpublished(publication: LocalTrackPublication, participant: LocalParticipant, room: Room) {}
    fun onTrackPublished(publication: TrackPublication, participant: RemoteParticipant, room: Room) {}
    fun onTrackUnpublished(publication: TrackPublication, participant: RemoteParticipant, room: Room) {}
    fun onTrackSubscribed(track: Track, publication: TrackPublication, participant: RemoteParticipant, room: Room) {}
    fun onTrackSubscriptionFailed(sid: String, exception: Exception, participant: RemoteParticipant, room: Room) {}
    fun onTrackUnsubscribed(track: Track, publications: TrackPublication, participant: RemoteParticipant, room: Room) {}
    fun onDataReceived(data: ByteArray, participant: RemoteParticipant, room: Room) {}
    fun onConnectionQualityChanged(participant: Participant, quality: ConnectionQuality) {}
}

class Room internal constructor(val url: String, identity: String?, var listener: RoomListener?) {
    enum class State { CONNECTING, CONNECTED, DISCONNECTED, RECONNECTING }

    private val main = Handler(Looper.getMainLooper())
    /**
     * Starts CONNECTED with no handshake, so CONNECTING and RECONNECTING are never set here,
     * unlike the SDK.
     */
    var state = State.CONNECTED
        private set
    val localParticipant = LocalParticipant(identity, this)
    private val remotes = LinkedHashMap<String, RemoteParticipant>()
    val remoteParticipants: Map<String, RemoteParticipant> get() = remotes

    /** Not public in the SDK (Room.engine); the app calls sendLeave() on it before disconnect(). */
    val engineInternal = Engine()

    class Engine internal constructor() {
        // Does nothing here, while the SDK's engine sends the server a leave request.
        fun sendLeave() {}
    }

    internal fun emit(event: RoomListener.() -> Unit) {
        main.post { listener?.event() }
    }

    fun initVideoRenderer(viewRenderer: TextureViewRenderer) {
        // Only sets the flag; the SDK also initialises the view with its shared EGL context.
        viewRenderer.initialized = true
    }

    fun disconnect() {
        if (state == State.DISCONNECTED) return
        state = State.DISCONNECTED
        remotes.clear()
        emit { onDisconnect(this@Room, null) }
    }

    /** Not in the SDK: a remote participant joins (once) and publishes audio/video in the given state. */
    fun simulateRemoteJoin(identity: String, audioMuted: Boolean = false, video: Boolean = false) {
        if (state != State.CONNECTED || identity in remotes) return
        val p = RemoteParticipant(identity)
        remotes[identity] = p
        emit { onParticipantConnected(this@Room, p) }
        publishRemote(p, Track.Kind.AUDIO, audioMuted)
        if (video) publishRemote(p, Track.Kind.VIDEO, false)
    }

    private fun publishRemote(p: RemoteParticipant, kind: Track.Kind, muted: Boolean) {
        val pub = p.add(Track.create(kind.name.lowercase(), kind), muted)
        emit {
            onTrackPublished(pub, p, this@Room)
            onTrackSubscribed(pub.track!!, pub, p, this@Room)
        }
    }

    /** Not in the SDK: a remote participant mutes or unmutes (publishing the track if it had none). */
    fun simulateRemoteMute(identity: String, kind: Track.Kind, muted: Boolean) {
        val p = remotes[identity] ?: return
        val pub = p.tracks.values.firstOrNull { it.kind == kind } ?: return publishRemote(p, kind, muted)
        if (pub.muted == muted) return
        pub.muted = muted
        emit { if (muted) onTrackMuted(pub, p, this@Room) else onTrackUnmuted(pub, p, this@Room) }
    }

    /** Not in the SDK: a remote participant leaves; its tracks are unsubscribed first. */
    fun simulateRemoteLeave(identity: String) {
        val p = remotes.remove(identity) ?: return
        val pubs = p.tracks.values.toList()
        p.publications.clear()
        emit {
            pubs.forEach { onTrackUnsubscribed(it.track!!, it, p, this@Room) }
            onParticipantDisconnected(this@Room, p)
        }
    }
}
