/*
 * Serializable key/value config entry whose predicates compare the key, ignoring case, against
 * fixed setting names. Some predicates also require a non-empty value.
 */
package com.dornevia.mod.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConfigEntity(
    @SerializedName("key")
    val key: String = "",
    @SerializedName("value")
    val value: String = ""
) : Serializable {
    /**
     * The comparison ignores case, so "user_request_lock_ttl" also matches. Unlike
     * isMaxTimeOfRoom, the value is not checked.
     */
    fun isUserRequestLockTTL(): Boolean = key.equals("USER_REQUEST_LOCK_TTL", true)
    /**
     * Both checks must pass: the key ROOM_DURATION_MINUTES with the default value "" gives false.
     */
    val isMaxTimeOfRoom: Boolean get() = key.equals("ROOM_DURATION_MINUTES", true) && value.isNotEmpty()
    val isSupportPhone: Boolean get() = key.equals("SUPPORT_PHONE", true)
    val isMaxUserInRoom: Boolean get() = key.equals("ROOM_MAX_USER", true)
    val isModDocumentLink: Boolean get() = key.equals("CL_MOD_DOCUMENT_FILES", true)
    val isRegisterScheduleLink: Boolean get() = key.equals("EMBEDDED_MODERATOR_SCHEDULE_SHIFTS_URL", true) && value.isNotEmpty()
    val isAgoraId: Boolean get() = key.equals("AGORA_APP_ID", true)
    val isVideoEnable: Boolean get() = key.equals("ROOM_VIDEO_ENABLED", true)
    fun isRoomPendingPeriod(): Boolean = key.equals("ROOM_PENDING_PERIOD", true)
    val isRoomWarningExpire: Boolean get() = key.equals("WARNING_ROOM_EXPIRED_AFTER_TIME", true)
    val isRoomTestDuration: Boolean get() = key.equals("ROOM_TEST_DURATION_MINUTES", true) && value.isNotEmpty()
    val isIdTopicTemp: Boolean get() = key.equals("TOPIC_TEMP_TEST_ID", true) && value.isNotEmpty()
    val isConfigMinTimeForModRate: Boolean get() = key.equals("USER_IN_ROOM_MIN_TIME_FOR_MODERATOR_TO_RATE", true) && value.isNotEmpty()
    /**
     * This uses a different key from isMaxTimeOfRoom, and each predicate compares a single fixed
     * key, so one entry never satisfies both.
     */
    val isMaxTimeOfRoom12: Boolean get() = key.equals("ROOM_MOD_WITH_TWO_USERS_DURATION_MINUTES", true) && value.isNotEmpty()
}
