/*
 * Records that a user was rated at a level; Gson reads user_id into id.
 */
package com.dornevia.mod.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LevelEvaluatedEntity (
    @SerializedName("user_id")
    val id: Int,
    @SerializedName("level")
    val level: Int,
    @SerializedName("rated_at")
    val rated_at: Int
): Serializable
