/*
 * Holds a room together with its credential, plus an optional expiry and listener count.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class RoomInfo(
    val room: RoomEntity,
    val expired_in: Int? = null,
    val listener_count: Int?=null,
    val credential: CredentialEntity
) : Serializable
