/*
 * Serializable text span given only by an offset and a length.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class HighlightPlace(
    val offset: Int,
    val length: Int,
) : Serializable
