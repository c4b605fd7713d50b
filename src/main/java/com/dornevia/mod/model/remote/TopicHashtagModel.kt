/*
 * Holds a topic's link to a hashtag, with Gson reading each field from the JSON key in its
 * annotation, and turns it into a TopicHashtag entity. Conversion looks up the numeric level in a
 * level list supplied by the caller; every other field is passed through as it is.
 */
package com.dornevia.mod.model.remote

import android.os.Parcelable
import com.dornevia.mod.model.Level
import com.dornevia.mod.model.TopicButton
import com.dornevia.mod.model.entities.TopicHashtag
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * The Parcelize plugin generates the parcel code from the constructor properties.
 */
@Parcelize
data class TopicHashtagModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("hash_tag_id")
    val hash_tag_id: String,
    @SerializedName("hash_tag_code")
    val hash_tag_code: String,
    @SerializedName("topic_id")
    val topic_id: String,
    @SerializedName("topic_title")
    val title: String,
    @SerializedName("topic_content")
    val content: String? = null,
    @SerializedName("topic_level")
    val level: Int? = null,
    @SerializedName("topic_image")
    val image: String? = null,
    @SerializedName("topic_color")
    val color: String,
    @SerializedName("priority")
    val priority: Int? = null,
    @SerializedName("buttons")
    val buttons: List<TopicButton>? = null
) : Serializable, Parcelable {
    fun toEntity(list: List<Level>?): TopicHashtag {
        // Takes the first entry whose id equals level, and yields null when the list is null or no
        // entry's id equals level.
        val targetLevel = list?.find { it.id == level }
        val topicHashtag = TopicHashtag(
            id,
            hash_tag_id,
            hash_tag_code,
            topic_id,
            title,
            content,
            targetLevel,
            image,
            color,
            priority,
            buttons
        )
        return topicHashtag
    }
}
