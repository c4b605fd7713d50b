/*
 * Describes one emotion item for Gson, with each JSON key mapped to the property of the same name.
 */
package com.dornevia.mod.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EmotionData(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("url") val url: String,
    @SerializedName("image_url") val image_url: String
): Serializable
