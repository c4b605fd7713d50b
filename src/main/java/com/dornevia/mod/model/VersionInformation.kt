/*
 * Version record whose fields all default to null, so callers may supply any subset.
 */
package com.dornevia.mod.model

data class VersionInformation(
    val app_type: String? = null,
    val content: String? = null,
    val force: Boolean? = null,
    val is_enable: Boolean? = null,
    val platform: String? = null,
    val popup: Boolean? = null,
    val version : String? = null
)
