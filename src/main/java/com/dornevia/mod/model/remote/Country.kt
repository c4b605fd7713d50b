/*
 * Serializable record of a country's code, name and two emoji string fields.
 */
package com.dornevia.mod.model.remote

import java.io.Serializable

data class Country(val code: String,
                   val name: String,
                   val emoji: String,
                   val emojiU: String) : Serializable
