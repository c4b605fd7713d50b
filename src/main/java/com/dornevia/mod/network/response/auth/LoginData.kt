/*
 * Holds a login response: the issued token set under key token and the user's profile under user.
 */
package com.dornevia.mod.network.response.auth

import com.dornevia.mod.model.ModProfile
import com.google.gson.annotations.SerializedName

data class LoginData(
  @SerializedName("token")
  val token: TokenData,
  @SerializedName("user")
  val user: ModProfile
)
