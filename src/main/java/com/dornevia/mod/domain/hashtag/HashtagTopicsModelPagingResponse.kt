/*
 * One page of TopicHashtagModel items with error code, message and meta; every field defaults to
 * null.
 */
package com.dornevia.mod.domain.hashtag

import com.dornevia.mod.core.delivery.MetaEntity
import com.dornevia.mod.model.remote.TopicHashtagModel

data class HashtagTopicsModelPagingResponse(
    val error_code: Int? = null,
    val message: String? = null,
    val data: List<TopicHashtagModel>? = null,
    val meta: MetaEntity? = null
)
