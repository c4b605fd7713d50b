/*
 * Grouped topic list rows: topic entries mixed with time-range and talking-type section headers,
 * each subclass Serializable.
 */
package com.dornevia.mod.home.model

import com.dornevia.mod.model.Topic
import java.io.Serializable

sealed class TopicItemGroup {

    data class TopicData(val topic: Topic) : TopicItemGroup(), Serializable

    data class SectionTime(val start_time: Int,
                      val end_time: Int) : TopicItemGroup(), Serializable

    data class SectionTalkingType(val talkingType: Int) : TopicItemGroup(), Serializable
}
