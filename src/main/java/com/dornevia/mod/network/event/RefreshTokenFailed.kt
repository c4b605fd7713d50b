/*
 * Carries an optional numeric code and message describing a failed token refresh.
 */
package com.dornevia.mod.network.event

data class RefreshTokenFailed(
    val code: Int? = null,
    val message: String? = null,
)
