/*
 * Serializable word entry; all four fields default to null, so any may be omitted.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class Vocabulary(
    val vocabulary: String? = null,
    /**
     * 예) koʊ
     */
    val pronunciation: String? = null,
    val meaning: String? = null,
    val english_meaning: String? = null
): Serializable
