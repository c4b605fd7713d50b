/*
 * Serializable score paired with the rate comments attached to it.
 */
package com.dornevia.mod.model.remote

import java.io.Serializable

data class PeriodScore(
        val score: Int,
        val comments: List<RateComment>
) : Serializable
