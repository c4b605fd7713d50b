/*
 * Wraps the list of URL placements read from the JSON key urls.
 */
package com.dornevia.mod.model

import com.google.gson.annotations.SerializedName

data class MessageFormat(
    @SerializedName("urls") val urls: List<FormatUrlPlace>
)
