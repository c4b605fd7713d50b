/*
 * Describes a level and its progress; each SerializedName ties a field to its JSON key for Gson.
 */
package com.dornevia.mod.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * progress alone has no default, so callers must pass it, even as null; id falls back to -1.
 */
data class Level(
    @SerializedName("id")
    val id: Int = -1,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("is_evaluable")
    val is_evaluable: Boolean = true,
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("progress")
    val progress: LevelProgress?,
) : Serializable
