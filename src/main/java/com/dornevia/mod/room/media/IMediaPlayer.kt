/*
 * Plays raw-resource sounds with MediaPlayer: one looping sound held in mp, and any number of
 * one-shot sounds that each get their own player. Each new loop request releases the current
 * looping player and replaces it. One instance is shared through getInstance, and the looping and
 * stop methods do nothing until that instance exists. All three play and stop methods are
 * synchronized on the object, so loop starts and stops never interleave.
 */
package com.dornevia.mod.room.media

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri

class IMediaPlayer(val context: Context) {
    /**
     * The looping player, replaced on each playRepeatedSound call.
     */
    var mp: MediaPlayer? = null

    @Synchronized
    fun playRepeatedSound() {
        // Runs only once getInstance has created the shared instance.
        if (instance != null) {
            // Releases any earlier loop first, so two loops never overlap and the old player's
            // resources are freed.
            if (mp != null) {
                mp!!.release()
                mp = null
            }
            try {
                val mediaPath = Uri.parse("android.resource://" + context.applicationContext.packageName + "/raw/" + "calling")
                val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                mp = MediaPlayer()
                // Both channels take the notification stream's current volume level as a float.
                mp!!.setVolume(
                    am.getStreamVolume(AudioManager.STREAM_NOTIFICATION) / 1.0f,
                    am.getStreamVolume(AudioManager.STREAM_NOTIFICATION) / 1.0f
                )
                mp!!.setDataSource(context, mediaPath)
                mp!!.isLooping = true
                // Preparation is asynchronous, so playback starts in the prepared listener instead
                // of here.
                mp!!.prepareAsync()
                mp!!.setOnPreparedListener { player -> player.start() }
                // The lambda's mp is the player given to the listener, not the field.
                mp!!.setOnCompletionListener { mp ->
                    if (mp != null) {
                        mp.reset()
                        mp.release()
                    }
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Plays the raw sound of the given name once, on a player of its own, so a looping sound keeps
     * playing. The player is released when the sound ends.
     */
    @Synchronized
    fun playSound(name: String) {
        try {
            val player = MediaPlayer()
            player.setDataSource(
                context,
                Uri.parse("android.resource://" + context.applicationContext.packageName + "/raw/" + name)
            )
            player.setOnPreparedListener { it.start() }
            player.setOnCompletionListener { it.release() }
            player.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    fun stopSound() {
        // Releases only the looping player. One-shot sounds from playSound keep playing.
        if (instance != null && mp != null) {
            mp!!.release()
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: IMediaPlayer? = null

        /**
         * Double-checked creation: the first context passed is kept, and later contexts are
         * ignored.
         */
        fun getInstance(context: Context): IMediaPlayer {
            if (instance == null) {
                synchronized(IMediaPlayer::class.java) {
                    if (instance == null) {
                        instance = IMediaPlayer(context)
                    }
                }
            }
            return instance!!
        }
    }
}
