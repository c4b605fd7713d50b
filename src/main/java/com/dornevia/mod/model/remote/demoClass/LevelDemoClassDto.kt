/*
 * Gson-mapped demo-class level: a display name and its list of topics, both nullable.
 */
package com.dornevia.mod.model.remote.demoClass

import com.google.gson.annotations.SerializedName

data class LevelDemoClassDto(
    @SerializedName("name")
    var name: String? = null,

    @SerializedName("topics")
    var topics: List<TopicDemoClassDto>? = null,
)
