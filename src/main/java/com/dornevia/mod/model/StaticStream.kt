/*
 * Immutable, Java-serializable record of a stream's play URL, video flag and integer timestamps.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class StaticStream(
    val video_enable: Boolean,
    val play_url: String,
    val started_at: Int,
    val start: Int,
    val end: Int
) : Serializable
