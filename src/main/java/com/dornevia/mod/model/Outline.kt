/*
 * Serializable question record in which every field is nullable and defaults to null, so callers
 * may pass any subset, such as only the question and part.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class Outline(
    /**
     * Outline:ID
     */
    val id: String? = null,

    /**
     * 設問
     */
    val question: String? = null,

    /**
     * 回答群1(問題用)
     */
    val answer_1: List<String>? = null,

    /**
     * 回答群2(Part選択用)
     */
    val answer_2: List<String>? = null,

    /**
     * 小問イメージ画像URL
     */
    val image: String? = null,

    /**
     * Part
     */
    val part: Int? = null,

    ) : Serializable
