/*
 * Carries one page of notifications with its error code, message and paging metadata; every field
 * is nullable and defaults to null.
 */
package com.dornevia.mod.domain.notification

import com.dornevia.mod.core.delivery.MetaEntity
import com.dornevia.mod.model.Notification

data class NotiPagingResponse(
    val error_code: Int? = null,
    val message: String? = null,
    val data: List<Notification>? = null,
    val meta: MetaEntity? = null
)
