/*
 * Serializable summary where only rate is non-null; omitted counts default to zero, days to null.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class WorkingStatus(val working_minutes: Int? = 0, val paid_session_count: Float? = 0f, val rate: Float = 0f, val days: List<WorkingDay>? = null): Serializable
