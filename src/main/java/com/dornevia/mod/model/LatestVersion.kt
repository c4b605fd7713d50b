/*
 * Pairs the latest version string with its VersionInformation; both default to null.
 */
package com.dornevia.mod.model

data class LatestVersion (
    val latest_version: String? = null,
    val version_information: VersionInformation? = null
)
