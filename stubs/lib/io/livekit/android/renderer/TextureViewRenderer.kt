// Stand-in for LiveKit Android io.livekit.android.renderer.TextureViewRenderer: a plain TextureView
// that video tracks list as their renderer (no frames are drawn here).
package io.livekit.android.renderer

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

class TextureViewRenderer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextureView(context, attrs) {
    var initialized = false
    val eglRenderer = EglRenderer()

    /** Clears the last frame shown (none is drawn here). */
    fun clearImage() {}

    inner class EglRenderer {
        fun release() {
            // Only resets the flag; WebRTC's EglRenderer release also frees its EGL context.
            initialized = false
        }
    }
}
