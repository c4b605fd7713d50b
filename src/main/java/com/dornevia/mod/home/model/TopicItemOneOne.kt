/*
 * Topic list rows: topic entries interleaved with level-name and talking-type section headers.
 */
package com.dornevia.mod.home.model

import com.dornevia.mod.model.Topic

sealed class TopicItemOneOne {

    data class TopicData(val topic: Topic) : TopicItemOneOne()

    data class SectionLevel(val name: String) : TopicItemOneOne()

    data class SectionTalkingType(val talkingType: Int) : TopicItemOneOne()
}
