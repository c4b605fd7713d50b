package com.dornevia.mod.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One tracking event of the time spoken on the mic. The JSON keys are those of EventData.
 */
data class TrackingOnMic(
    @SerializedName("data") val event: EventTrackingOnMic,
    @SerializedName("event_name") val eventName: String,
    @SerializedName("event_time") val timeStamp: String,
    @SerializedName("screen") val source_screen: String,
) : Serializable
