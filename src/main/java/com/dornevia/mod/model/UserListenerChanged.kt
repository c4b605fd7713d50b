/*
 * Serializable, immutable record pairing an id with listener_count and triggered_at.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class UserListenerChanged(val id: String, val listener_count: Int, val triggered_at: Int) :
    Serializable
