// Stand-in for LiveKit Android 0.x io.livekit.android.room.participant.*: participants and their
// published tracks; the local one reports its publish/mute changes to the room's listener.
package io.livekit.android.room.participant

import io.livekit.android.room.Room
import io.livekit.android.room.track.LocalTrackPublication
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.LocalVideoTrackOptions
import io.livekit.android.room.track.Track
import io.livekit.android.room.track.TrackPublication

enum class ConnectionQuality { EXCELLENT, GOOD, POOR, UNKNOWN }

open class Participant(val identity: String?) {
    internal val publications = LinkedHashMap<String, TrackPublication>()
    /** A snapshot, as in the SDK, so callers may unpublish while iterating it. */
    val tracks: Map<String, TrackPublication> get() = LinkedHashMap(publications)
    val videoTracks: Map<String, TrackPublication> get() = tracks.filterValues { it.kind == Track.Kind.VIDEO }
}

class RemoteParticipant(identity: String?) : Participant(identity) {
    internal fun add(track: Track, muted: Boolean) =
        TrackPublication(track, track.kind, muted).also { publications[track.sid] = it }
}

class LocalParticipant(identity: String?, private val room: Room) : Participant(identity) {

    fun createVideoTrack(name: String = "", options: LocalVideoTrackOptions = LocalVideoTrackOptions()) =
        LocalVideoTrack(name, options)

    private fun publish(track: Track) {
        // Publishes at once with no server round trip, so it cannot fail here as the SDK's publish
        // can.
        if (publications.values.any { it.track === track }) return
        val pub = LocalTrackPublication(track)
        publications[track.sid] = pub
        room.emit { onTrackPublished(pub, this@LocalParticipant, room) }
    }

    suspend fun publishVideoTrack(track: LocalVideoTrack) = publish(track)

    fun unpublishTrack(track: Track) {
        val sid = publications.entries.firstOrNull { it.value.track === track }?.key ?: return
        val pub = publications.remove(sid) as LocalTrackPublication
        room.emit { onTrackUnpublished(pub, this@LocalParticipant, room) }
    }

    private fun setEnabled(kind: Track.Kind, enabled: Boolean) {
        val pub = tracks.values.firstOrNull { it.kind == kind }
        if (pub == null) {
            // The new camera track is never started capturing here, while the SDK starts capture
            // before publishing it.
            if (enabled) publish(if (kind == Track.Kind.VIDEO) createVideoTrack("camera") else Track.create("microphone", kind))
        } else if (pub.muted == enabled) {
            pub.muted = !enabled
            room.emit { if (enabled) onTrackUnmuted(pub, this@LocalParticipant, room) else onTrackMuted(pub, this@LocalParticipant, room) }
        }
    }

    suspend fun setMicrophoneEnabled(enabled: Boolean) = setEnabled(Track.Kind.AUDIO, enabled)
    suspend fun setCameraEnabled(enabled: Boolean) = setEnabled(Track.Kind.VIDEO, enabled)
}
