/*
 * Serializable pair of a required start time and an optional title that defaults to the literal
 * "start_year".
 */
package com.dornevia.mod.model

import java.io.Serializable

data class ExpJob(
    val start_time: String,
    val title: String? = "start_year"
) : Serializable
