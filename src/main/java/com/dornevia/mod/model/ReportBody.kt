/*
 * Payload combining a nonce, reason id, optional detail, the ReportObjective and the
 * ReportContext.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class ReportBody(
    val nonce: String,
    val reason_id: String,
    val reason_detail: String? = null,
    val objective: ReportObjective,
    val context: ReportContext
) : Serializable
