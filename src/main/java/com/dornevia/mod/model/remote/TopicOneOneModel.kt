/*
 * Gson map from string keys to topic lists, converted key by key into a TopicOneOne of Topic
 * entities.
 */
package com.dornevia.mod.model.remote

import com.dornevia.mod.model.Level
import com.dornevia.mod.model.TopicOneOne

class TopicOneOneModel : HashMap<String, List<TopicModel>>() {

    /**
     * No country list is passed, so every resulting Topic has a null country list.
     */
    fun toEntity(levels: List<Level>?) = TopicOneOne().apply {
        this@TopicOneOneModel.forEach {
            put(it.key, it.value.map {
                it.toEntity(levels)
            })
        }
    }
}
