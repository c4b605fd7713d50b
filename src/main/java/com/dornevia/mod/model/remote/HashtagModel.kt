/*
 * Parcelable hashtag record whose toEntity copies every field into an entity and converts each
 * level entry against the supplied level list.
 */
package com.dornevia.mod.model.remote

import android.os.Parcelable
import com.dornevia.mod.model.Level
import com.dornevia.mod.model.entities.Hashtag
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HashtagModel(
        val id: String,
        val code: String,
        val country: String? = null,
        val description: String? = null,
        val image: String? = null,
        val thumb: String? = null,
        val priority: String? = null,
        val positions: List<String>? = null,
        val topic_count: Int = 0,
        val level_topic_info: List<HashtagLevelModel>
) : Parcelable {

    /**
     * Level entries keep their order, and each resolves its level on its own, so an unknown id
     * gives a null level instead of dropping the entry.
     */
    fun toEntity(allLevel: List<Level>?): Hashtag {
        return Hashtag(id, code, country, description, image, thumb, priority, positions, topic_count, level_topic_info.map { it.toEntity(allLevel) })
    }

}
