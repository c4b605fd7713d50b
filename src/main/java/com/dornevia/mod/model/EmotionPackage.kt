/*
 * Groups emotions into a named package with an image; any field, including the emotions list, may
 * be null.
 */
package com.dornevia.mod.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EmotionPackage (
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("image_url") val image_url: String? = null,
    @SerializedName("emotions") val emotions: List<EmotionData>? = null
): Serializable
