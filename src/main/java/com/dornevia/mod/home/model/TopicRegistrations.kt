/*
 * Registered-topic list rows: a count header, one row per registered topic, and a view-more row.
 */
package com.dornevia.mod.home.model

import com.dornevia.mod.model.Topic
import java.io.Serializable

sealed class TopicRegistrations: Serializable {
    data class Section(val topicsNumber: Int) : TopicRegistrations()
    data class TopicRegistered(val topic: Topic) : TopicRegistrations()
    /**
     * Carries its own topic list; isExpanded is false unless set.
     */
    data class ActionViewMore(val isExpanded: Boolean=false, val topics: List<Topic>) : TopicRegistrations()
}
