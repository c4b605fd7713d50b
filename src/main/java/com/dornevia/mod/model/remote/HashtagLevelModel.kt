/*
 * Parcelable level id and topic count that converts to an entity holding the matching level.
 */
package com.dornevia.mod.model.remote

import android.os.Parcelable
import com.dornevia.mod.model.Level
import com.dornevia.mod.model.entities.HashtagLevel
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HashtagLevelModel(
        val topic_level: Int,
        val topic_count: Int = 0
) : Parcelable {

    /**
     * No match or a null list leaves the level null.
     */
    fun toEntity(allLevel: List<Level>?): HashtagLevel {
        return HashtagLevel(allLevel?.find { it.id == topic_level }, topic_count)
    }

}
