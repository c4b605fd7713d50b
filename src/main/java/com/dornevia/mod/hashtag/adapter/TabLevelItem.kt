/*
 * Pairs a hashtag level with its tab selection, and is Serializable so adapter payload Bundles can
 * carry it.
 */
package com.dornevia.mod.hashtag.adapter

import com.dornevia.mod.model.entities.HashtagLevel
import java.io.Serializable

data class TabLevelItem(
    val selected: Boolean = false,
    val topicGroupByLevel: HashtagLevel,
) : Serializable
