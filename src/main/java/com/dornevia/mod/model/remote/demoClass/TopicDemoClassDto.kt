/*
 * Gson-mapped demo-class topic with its id, icon value and name, each a nullable string.
 */
package com.dornevia.mod.model.remote.demoClass

import com.google.gson.annotations.SerializedName

data class TopicDemoClassDto(
    @SerializedName("topic_id")
    var topicId: String? = null,

    @SerializedName("icon")
    var icon: String? = null,

    @SerializedName("name")
    var name: String? = null,
)
