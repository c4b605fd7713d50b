/*
 * Serializable text span, given by an offset and a length, paired with a source string.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class FormatUrlPlace(
    val offset: Int,
    val length: Int,
    val src: String,
) : Serializable
