/*
 * Models a topic read from JSON by Gson, where each property maps to one key and several also
 * accept an alternate key, such as topic_title for title. Only id, title, startAt and endAt are
 * non-null with no default. Three computed flags compare the type and talking_type codes with
 * fixed numbers.
 */
package com.dornevia.mod.model

import com.dornevia.mod.model.remote.Country
import com.dornevia.mod.model.remote.TopicRegistrationStatus
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson reads a field from its value name or from any alternate, but writes only the value name, so
 * a title read from topic_title is written back as title.
 */
data class Topic (
    @SerializedName("id")
    val id : String,

    @SerializedName("topic_id")
    val topicId : String?,

    @SerializedName(value = "title", alternate = ["topic_title"])
    val title : String,
    
    @SerializedName(value = "content", alternate = ["topic_content"])
    val content : String? = null,

    @SerializedName(alternate = ["topic_image"], value = "image")
    val image : String? = null,

    @SerializedName("thumb")
    val thumb : String? = null,

    @SerializedName("type")
    val type : Int?,

    @SerializedName("start_at")
    val startAt : Int,
    
    @SerializedName("end_at")
    val endAt : Int,
    
    @SerializedName(value = "color", alternate = ["topic_color"])
    val color : String? = null,
    
    
    @SerializedName(value = "level", alternate = ["topic_level"])
    val level : Level? = null,
    
    @SerializedName("talking_type")
    val talking_type : Int? = null,

    @SerializedName(value = "show_outline", alternate = ["show_info"])
    val showOutline : Boolean? = false,
    
    @SerializedName(value = "schedule_id", alternate = ["schedule_room_id"])
    val scheduleId : String? = null,

    @SerializedName("vocabs")
    val vocabs : List<Vocabulary>? = null,

    @SerializedName("outlines")
    val outlines : List<Outline>? = null,

    @SerializedName("buttons")
    val buttons : List<TopicButton>? = null,

    @SerializedName("show_video")
    val show_video : Boolean? = null,

    @SerializedName("video")
    val video : String? = null,

    @SerializedName("topic_language")
    val language : String? = null,

    @SerializedName("countries")
    val countries : List<Country>? = null,

    @SerializedName("mod_outlines")
    val mod_outlines : List<Outline>? = null,

    @SerializedName("is_outline_separated")
    val is_outline_separated : Boolean? = null,

    @SerializedName("outline_extra")
    val outline_extra: OutlineExtra? = null,

    @SerializedName("status")
    val status : TopicRegistrationStatus? = null,

    @SerializedName("room_id")
    val room_id : String? = null

) : Serializable {

    // True only when type is 3; a null type gives false.
    val isIELTS get() = type == 3
    // isTopic11 and isTopic12 can't both be true, and both are false when talking_type is null or
    // any value other than 1 or 2.
    val isTopic11 get() = talking_type == 1
    val isTopic12 get() = talking_type == 2
}
