/*
 * Request body pairing a room id and a topic id, which Gson serializes under snake_case keys.
 */
package com.dornevia.mod.network.request.demoClass

import com.google.gson.annotations.SerializedName

data class DemoClassChangeTopicBody(
    @SerializedName("room_id") val roomId: String,
    @SerializedName("topic_id") val topicId: String
)
