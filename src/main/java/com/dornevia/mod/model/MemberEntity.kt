/*
 * Holds one room member, with JSON keys given by the Gson annotations, plus client-side fields
 * (roomId, agora_net_quality, deviceState) that have no key annotation. The role checks compare
 * the nullable type, so all three are false when type is null.
 */
package com.dornevia.mod.model

import bitu.android.model.agora.AgoraNetQuality
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MemberEntity(
    @SerializedName("id") val id: Int,
    @SerializedName("member_id") val member_id: String = "",
    @SerializedName("name") val name: String,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("level") val level: Int? = null,
    @SerializedName("type") val type: MemberRole? = null,
    @SerializedName("restricted_talking") val restricted_talking: Boolean,
    @SerializedName("rated_at") val rated_at: Int? = null,
    @SerializedName("need_evaluate") var need_evaluate: Boolean? = null,
    @SerializedName("country") var country:String?=null,
    @SerializedName("allow_camera") var allowCamera: Boolean?=null,
    var roomId: String,
    var agora_net_quality: AgoraNetQuality? = AgoraNetQuality.UNKNOWN,
    val deviceState: DeviceState? = null
) : Serializable {
    /**
     * Sets need_evaluate to false only when memberId equals this member's id, and returns the flag
     * as it then stands. For example, id 5 with memberId 5 returns false, while memberId 7 returns
     * the flag unchanged, which may be null.
     */
    fun confirmEvaluate(memberId: Int): Boolean? {
        if (id == memberId) {
            need_evaluate = false
        }
        return need_evaluate
    }

    val isMod: Boolean
        get() = type == MemberRole.MOD

    val isListener: Boolean
        get() = type == MemberRole.LISTENER

    val isUser: Boolean
        get() = type == MemberRole.USER
}
