// Stand-in for LiveKit Android 0.x io.livekit.android.room.track.*: tracks, publications, capture
// options and presets; a video track keeps the renderers attached to it.
package io.livekit.android.room.track

import io.livekit.android.renderer.TextureViewRenderer
import java.util.UUID

open class Track(val name: String, val kind: Kind) {
    enum class Kind { AUDIO, VIDEO }

    /**
     * Assigned at creation here, while in the SDK the server gives a track its sid when it is
     * published.
     */
    val sid = "TR_" + UUID.randomUUID().toString().take(12)
    var stopped = false
        private set

    open fun stop() {
        stopped = true
    }

    companion object {
        internal fun create(name: String, kind: Kind) = if (kind == Kind.VIDEO) VideoTrack(name) else Track(name, kind)
    }
}

open class VideoTrack(name: String) : Track(name, Kind.VIDEO) {
    val renderers = LinkedHashSet<TextureViewRenderer>()
    fun addRenderer(renderer: TextureViewRenderer) { renderers.add(renderer) }
    fun removeRenderer(renderer: TextureViewRenderer) { renderers.remove(renderer) }
}

class LocalVideoTrack(name: String, val options: LocalVideoTrackOptions) : VideoTrack(name) {
    /** Starts the camera capturer; there is no camera here. */
    fun startCapture() {}
}

open class TrackPublication(val track: Track?, val kind: Track.Kind, var muted: Boolean = false) {
    /** The app calls this; the SDK only has the muted property. */
    fun isMuted() = muted
}

class LocalTrackPublication(track: Track) : TrackPublication(track, track.kind)

data class VideoCaptureParameter(val width: Int, val height: Int, val maxFps: Int)

data class LocalVideoTrackOptions(val captureParams: VideoCaptureParameter = VideoPreset43.QVGA.capture)

enum class VideoPreset43(val capture: VideoCaptureParameter) {
    QVGA(VideoCaptureParameter(320, 240, 15))
}
