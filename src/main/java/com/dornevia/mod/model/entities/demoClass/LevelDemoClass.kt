/*
 * A named demo-class level and its topics; a missing topics key yields null.
 */
package com.dornevia.mod.model.entities.demoClass

import com.google.gson.annotations.SerializedName

data class LevelDemoClass (
    @SerializedName("name")
    var name: String? = null,

    @SerializedName("topics")
    var topics: List<TopicDemoClass>? = null
)
