/*
 * Immutable record of an upload: id, url, width, height and type.
 */
package com.dornevia.mod.model

data class UploadData(
    val id: String, val url: String, val width: Int, val height: Int,
    val type : String
)
