package com.dornevia.mod.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both fields default to empty strings so Gson can fill missing JSON fields; an entry with an
 * empty key matches no predicate.
 */
data class ConfigEntity(
    @SerializedName("key")
    val key: String = "",
    @SerializedName("value")
    val value: String = ""
) : Serializable {
    /**
     * Key matching ignores case, so "room_max_user" and "ROOM_MAX_USER" both match.
     */
    fun isUserRequestLockTTL(): Boolean = key.equals("USER_REQUEST_LOCK_TTL", true)
    /**
     * The keys checked with isNotEmpty match only when a value is present, so callers can parse
     * value without an empty check; the other predicates may match with an empty value.
     */
    fun isMaxTimeOfRoom(): Boolean = key.equals("ROOM_DURATION_MINUTES", true) && value.isNotEmpty()
    fun isSupportPhone(): Boolean = key.equals("SUPPORT_PHONE", true)
    fun isMaxUserInRoom(): Boolean = key.equals("ROOM_MAX_USER", true)
    fun isModDocumentLink(): Boolean = key.equals("CL_MOD_DOCUMENT_FILES", true)
    fun isRegisterScheduleLink(): Boolean = key.equals("EMBEDDED_MODERATOR_SCHEDULE_SHIFTS_URL", true) && value.isNotEmpty()
    fun isAgoraId(): Boolean = key.equals("AGORA_APP_ID", true)
    fun isVideoEnable(): Boolean = key.equals("ROOM_VIDEO_ENABLED", true)
    fun isRoomPendingPeriod(): Boolean = key.equals("ROOM_PENDING_PERIOD", true)
    fun isRoomWarningExpire(): Boolean = key.equals("WARNING_ROOM_EXPIRED_AFTER_TIME", true)
    fun isRoomTestDuration(): Boolean = key.equals("ROOM_TEST_DURATION_MINUTES", true) && value.isNotEmpty()
    fun isIdTopicTemp(): Boolean = key.equals("TOPIC_TEMP_TEST_ID", true) && value.isNotEmpty()
    fun isConfigMinTimeForModRate(): Boolean = key.equals("USER_IN_ROOM_MIN_TIME_FOR_MODERATOR_TO_RATE", true) && value.isNotEmpty()
    fun isMaxTimeOfRoom12(): Boolean = key.equals("ROOM_MOD_WITH_TWO_USERS_DURATION_MINUTES", true) && value.isNotEmpty()
}
