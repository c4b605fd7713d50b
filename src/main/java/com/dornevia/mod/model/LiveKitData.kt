/*
 * Pairs a url with a video_enabled flag; both must be given.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class LiveKitData (
    val video_enabled: Boolean,
    val url: String
): Serializable
