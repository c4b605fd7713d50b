/*
 * Plain data that pairs a certificate's type string with its URL.
 */
package com.dornevia.mod.model

data class Certificate(
        val type: String,
        val url: String
)
