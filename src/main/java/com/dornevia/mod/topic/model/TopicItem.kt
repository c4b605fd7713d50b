/*
 * Models list rows as either a named section header for a topic type, or one topic.
 */
package com.dornevia.mod.topic.model

import com.dornevia.mod.model.Topic
import com.dornevia.mod.model.TopicType

sealed class TopicItem {
    data class TopicSection(val name: String, val type: TopicType) : TopicItem()
    data class TopicData(val topic: Topic) : TopicItem()
}
