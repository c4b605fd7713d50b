/*
 * Carries a member's channel join credentials and derives role and broadcast-mode checks from its
 * nullable fields.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class CredentialEntity(
    val channel: String,
    val role: MemberRole? = null,
    val provider: AgoraProvider? = null,
    val member_id: String,
    val token: String?,
    val rtc_data: RtcData? = null
) : Serializable {
    /**
     * Each check is a plain equality test, so a null role or provider makes it return false.
     */
    fun isMod(): Boolean {
        return role == MemberRole.MOD
    }

    fun isListener(): Boolean {
        return role == MemberRole.LISTENER
    }

    fun isUser(): Boolean {
        return role == MemberRole.USER
    }

    fun isLiveBroadcast(): Boolean {
        return provider == AgoraProvider.LIVE_BROADCASTING
    }
}
