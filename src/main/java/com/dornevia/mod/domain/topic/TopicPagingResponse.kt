/*
 * Carries one page of topics with an optional error code, message and paging metadata, each
 * nullable.
 */
package com.dornevia.mod.domain.topic

import com.dornevia.mod.core.delivery.MetaEntity
import com.dornevia.mod.model.Topic

data class TopicPagingResponse(
        val error_code: Int? = null,
        val message: String? = null,
        val data: List<Topic>? = null,
        val meta: MetaEntity? = null
)
