/*
 * Serializable reason text held under two fields, en and vi.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class RoomClosedReason(
    val en: String,
    val vi: String,
) : Serializable
