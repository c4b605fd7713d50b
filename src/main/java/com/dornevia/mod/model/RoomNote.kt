/*
 * Represents a room note with an optional id and content, both null by default.
 */
package com.dornevia.mod.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class RoomNote(
        @SerializedName("id")
        val id: Int? =null,

        @SerializedName("content")
        val content: String? =null,
) : Serializable, Parcelable
