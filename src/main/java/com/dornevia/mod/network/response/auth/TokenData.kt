/*
 * Token set whose property names are used directly as the JSON keys.
 */
package com.dornevia.mod.network.response.auth

data class TokenData (
  val access_token: String,
  val expired_at: Int,
  val refresh_token: String
)
