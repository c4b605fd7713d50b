/*
 * One demo-class topic from JSON; id, icon and name stay null when their keys are absent.
 */
package com.dornevia.mod.model.entities.demoClass

import com.google.gson.annotations.SerializedName

data class TopicDemoClass (
    @SerializedName("topic_id")
    var topicId: String? = null,

    @SerializedName("icon")
    var icon: String? = null,

    @SerializedName("name")
    var name: String? = null
)
