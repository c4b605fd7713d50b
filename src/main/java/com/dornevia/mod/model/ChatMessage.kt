/*
 * Gson-mapped chat message carrying the sender, sequence number, send time and optional text or
 * payload. Two mutable fields declared outside the constructor hold display state.
 */
package com.dornevia.mod.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChatMessage(
    @SerializedName("id")
    val id: String,

    @SerializedName("nonce")
    val nonce: Long,

    @SerializedName("room_id")
    val room_id: String? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("message_type")
    val message_type: MessageType = MessageType.TEXT,

    @SerializedName("payload")
    val payload: MessagePayload? = null,

    @SerializedName("sender")
    val sender: MemberEntity,

    @SerializedName("sequence")
    val sequence: Int,

    @SerializedName("sent_at")
    val sent_at: Long,

    @SerializedName("format")
    val format: MessageFormat? = null,
) : Serializable {
    /**
     * Because this is declared outside the constructor, equals, hashCode and copy ignore it, and
     * it starts as false.
     */
    @SerializedName("my_message")
    var myMessage: Boolean = false

    @SerializedName("position_type")
    var positionType: MessagePositionType = MessagePositionType.SINGLE

    fun isLandscape(): Boolean {
        var isLandscape = true
        // Only the first attachment counts. With no payload, no attachments, or width equal to
        // height, the result stays true; 1080x1920 gives false.
        payload?.attachments?.firstOrNull()?.let {
            if (it.width < it.height) {
                isLandscape = false
            }
        }
        return isLandscape
    }
}
