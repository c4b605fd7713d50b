/*
 * Gson fills these fields from the JSON keys named in each @SerializedName, with only id required.
 */
package com.dornevia.mod.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RatingUser(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("avatar")
    val avatar: String? = null,
    @SerializedName("level")
    var level: Int = -2
) : Serializable {
    // Not part of equals/hashCode/toString/copy
    @SerializedName("roomId")
    var roomId: String = ""
}
