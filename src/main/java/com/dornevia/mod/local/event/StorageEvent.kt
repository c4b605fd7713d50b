/*
 * Closed set of storage change notifications: idle, token pair updates, and profile updates.
 */
package com.dornevia.mod.local.event

import com.dornevia.mod.model.ModProfile

sealed class StorageEvent {
    object IDLE: StorageEvent()
    /**
     * Both values default to null when omitted.
     */
    data class TokenChanged(val token: String? = null, val refreshToken: String? = null): StorageEvent()
    data class ProfileChanged(val profile: ModProfile? = null): StorageEvent()
}
