/*
 * Serializable notification body text with optional highlight places, which default to none.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class NotiContent(
    val text: String,
    val highlights: List<HighlightPlace>? = null,
) : Serializable
