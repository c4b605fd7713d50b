/*
 * Represents an emotion sent in a room, parsed by Gson, with the sender as a nested member and the
 * emotion given only by its id.
 */
package com.dornevia.mod.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EmotionMessage(
    @SerializedName("id") val id: String,
    @SerializedName("nonce") val nonce: Long,
    @SerializedName("room_id") val room_id: String,
    @SerializedName("sender") val sender: MemberEntity,
    @SerializedName("sent_at") val sent_at: Long,
    @SerializedName("emotion_id") val emotion_id: String
): Serializable
