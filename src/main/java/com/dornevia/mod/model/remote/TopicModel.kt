/*
 * Holds one topic record as parsed by Gson and turns it into a Topic domain object. Several fields
 * accept alternate JSON keys, such as "topic_title" for title, so one class can read topic records
 * from differently shaped payloads. Conversion happens only in toEntity: the numeric level and the
 * list of country codes are resolved against lookup lists passed in by the caller, and every other
 * field is passed through as it is.
 */
package com.dornevia.mod.model.remote

import com.dornevia.mod.model.Level
import com.dornevia.mod.model.Outline
import com.dornevia.mod.model.OutlineExtra
import com.dornevia.mod.model.Topic
import com.dornevia.mod.model.TopicButton
import com.dornevia.mod.model.Vocabulary
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because this class is Serializable, every nested type it holds must also be serializable for
 * Java serialization to succeed, including the Vocabulary, Outline, TopicButton and OutlineExtra
 * types and the status value.
 */
class TopicModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("topic_id")
    val topicId: String?,
    @SerializedName("title", alternate = ["topic_title"])
    val title: String,
    @SerializedName("content", alternate = ["topic_content"])
    val content: String? = null,
    @SerializedName("image", alternate = ["topic_image"])
    val image: String? = null,
    @SerializedName("thumb")
    val thumb: String? = null,
    @SerializedName("type")
    val type: Int?,
    @SerializedName("start_at")
    val startAt: Int,
    @SerializedName("end_at")
    val endAt: Int,
    @SerializedName("color", alternate = ["topic_color"])
    val color: String? = null,
    @SerializedName("level", alternate = ["topic_level"])
    val level: Int? = null,
    @SerializedName("talking_type")
    val talking_type: Int? = null,
    @SerializedName("show_outline", alternate = ["show_info"])
    val showOutline: Boolean? = false,
    @SerializedName("schedule_id", alternate = ["schedule_room_id"])
    val scheduleId: String? = null,
    @SerializedName("vocabs")
    val vocabs: List<Vocabulary>? = null,
    @SerializedName("outlines")
    val outlines: List<Outline>? = null,
    @SerializedName("buttons")
    val buttons: List<TopicButton>? = null,
    @SerializedName("show_video")
    val show_video: Boolean? = null,
    @SerializedName("video")
    val video: String? = null,
    @SerializedName("topic_language")
    val language: String? = null,
    @SerializedName("countries")
    val countries: List<String>? = null,
    @SerializedName("mod_outlines")
    val mod_outlines: List<Outline>? = null,
    @SerializedName("is_outline_separated")
    val is_outline_separated: Boolean? = null,
    @SerializedName("outline_extra")
    val outline_extra: OutlineExtra? = null,
    @SerializedName("status")
    val status: TopicRegistrationStatus? = null,
    @SerializedName("room_id")
    val room_id: String? = null
) : Serializable {

    // Arguments go to Topic by position, so their order must match its constructor. The level
    // becomes the first Level whose id equals it, or null if levels is null or nothing matches.
    // Countries keep con's order: with countries ["VN","JP"] and con codes VN, US, JP, the result
    // is [VN, JP]. A null countries list yields an empty list, while a null con yields null.
    fun toEntity(levels: List<Level>? = null, con: List<Country>? = null) = Topic(
        id, topicId, title, content, image, thumb, type, startAt, endAt, color,
        levels?.find { level == it.id }, talking_type, showOutline, scheduleId, vocabs, outlines,
        buttons, show_video, video, language,
        con?.filterTo(ArrayList()) { it.code in (countries ?: listOf()) },
        mod_outlines, is_outline_separated, outline_extra, status, room_id
    )
}
