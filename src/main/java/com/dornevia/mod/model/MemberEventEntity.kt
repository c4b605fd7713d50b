/*
 * Bundles a room member event, with its member list, an optional moderator, trigger time and
 * expiry. The three role checks compare the nullable role, so all are false when role is null.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class MemberEventEntity(
    val id: Int,
    val member_id: Int,
    val members: List<MemberEntity>,
    val moderator: ModeratorEntity?,
    val room_id: String,
    val role: MemberRole? = null,
    val name: String,
    val avatar: String,
    val triggered_at: Long,
    val expired_in: Int,
    val need_evaluate: Boolean = false,
    val version: Int
) : Serializable {
    val isMod: Boolean
        get() = role == MemberRole.MOD

    val isListener: Boolean
        get() = role == MemberRole.LISTENER

    val isUser: Boolean
        get() = role == MemberRole.USER
}
