/*
 * Progress counts nested in Level; current is never checked against total.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class LevelProgress (
    val current: Int,
    val total: Int
): Serializable
