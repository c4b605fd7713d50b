/*
 * Holds a message's optional id, image URL and attachments, each mapped to its JSON key and null
 * by default.
 */
package com.dornevia.mod.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MessagePayload(
    @SerializedName("id") val id: String? = null,
    @SerializedName("image_url") val image_url: String? = null,
    @SerializedName("attachments") val attachments: List<UploadData>? = null
) : Serializable
