/*
 * One page of TopicHashtag items with error code, message and meta; every field defaults to null.
 */
package com.dornevia.mod.domain.hashtag

import com.dornevia.mod.core.delivery.MetaEntity
import com.dornevia.mod.model.entities.TopicHashtag

data class HashtagTopicsPagingResponse(
    val error_code: Int? = null,
    val message: String? = null,
    val data: List<TopicHashtag>? = null,
    val meta: MetaEntity? = null
)
