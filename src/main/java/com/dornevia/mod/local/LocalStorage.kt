/*
 * Persists a client's session, server-sent settings and cached lists in one SharedPreferences
 * file, storing lists and the profile as Gson JSON and numeric settings as strings parsed on read.
 * The auth token and profile are also mirrored into two StateFlows. The save methods set those
 * flows directly, and the preference listener inside storageEventFlow sets them again whenever
 * AUTH_TOKEN or USER_INFO changes. That listener exists only while storageEventFlow has
 * collectors. While it does, it also emits TokenChanged or ProfileChanged events. Device and MQTT
 * client ids are created lazily on first read and then reused.
 */
package com.dornevia.mod.local

import android.content.SharedPreferences
import android.text.TextUtils
import com.dornevia.mod.local.event.StorageEvent
import com.dornevia.mod.local.utils.isMiUi
import com.dornevia.mod.model.EmotionData
import com.dornevia.mod.model.EmotionPackage
import com.dornevia.mod.model.Level
import com.dornevia.mod.model.ModProfile
import com.dornevia.mod.model.remote.Country
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn
import prefs.saveString

class LocalStorage constructor(
    private val sharedPreferences: SharedPreferences,
    private val deviceManager: DeviceManager,
    externalScope: CoroutineScope
) {

    /**
     * Seeded from the stored token when the object is built, so collectors of tokenFlow see the
     * current session at once; an absent token is held as an empty string because the flow type is
     * non-null.
     */
    private val _tokenUpdates = MutableStateFlow(getAuthToken() ?: "")

    /**
     * Seeded from the stored profile, so it is null until a profile has been saved; a malformed
     * stored JSON makes construction throw, since getProfile does not catch parse errors.
     */
    private val _profileUpdates = MutableStateFlow(getProfile())

    /**
     * The listener is registered only while storageEventFlow has at least one collector;
     * WhileSubscribed(0) unregisters it as soon as the last collector leaves, and replay 0 means a
     * new collector gets no earlier events.
     */
    private val _storageUpdates = callbackFlow {

        // The when yields an event for the two watched keys and null for every other key, so the
        // ?.let below drops changes to unrelated keys.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            when (key) {
                AUTH_TOKEN -> {
                    // This refreshes the StateFlow even for writes that did not go through this
                    // class's save methods, but only while storageEventFlow is being collected.
                    _tokenUpdates.value = getAuthToken() ?: ""
                    // Both tokens are read again at callback time, so the event carries whatever
                    // refresh token is stored then, not necessarily the one written alongside this
                    // access token.
                    StorageEvent.TokenChanged(getAuthToken(), getAuthRefreshToken())
                }
                USER_INFO -> {
                    _profileUpdates.value = getProfile()
                    StorageEvent.ProfileChanged(getProfile())
                }
                else -> null
            }?.let {
                // trySend does not suspend inside the callback; if the channel buffer is full, the
                // send fails and the event is dropped without notice.
                trySend(it)
            }
        }
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        // awaitClose keeps the producer alive and holds the listener reference until collection
        // stops, then unregisters it.
        awaitClose {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }.shareIn(
        scope = externalScope,
        started = SharingStarted.WhileSubscribed(0),
        replay = 0
    )

    fun storageEventFlow(): Flow<StorageEvent> = _storageUpdates

    fun getRegisterScheduleLink(): String? {
        return sharedPreferences.getString(CONFIG_REGISTER_SCHEDULE_LINK, null)
    }

    fun saveRegisterScheduleLink(link: String) {
        sharedPreferences.saveString(CONFIG_REGISTER_SCHEDULE_LINK, link)
    }

    /**
     * A missing key and an empty string both give null; unlike countries, malformed JSON is not
     * caught here and the Gson exception reaches the caller.
     */
    fun getLevels(): List<Level>? {
        val string = sharedPreferences.getString(LEVELS, "")
        if (TextUtils.isEmpty(string)) {
            return null
        }
        val type = object : TypeToken<List<Level>>() {}.type
        return Gson().fromJson(string, type)
    }

    fun saveLevels(levels: List<Level>) {
        sharedPreferences.edit().putString(LEVELS, Gson().toJson(levels)).apply()
    }

    fun saveCountries(countries: List<Country>) {
        sharedPreferences.edit().putString(COUNTRIES, Gson().toJson(countries)).apply()
    }

    /**
     * Any parse failure is caught and reported as null, so callers cannot tell a corrupt cache
     * apart from an empty one.
     */
    val countries: List<Country>? get() {
        val string = sharedPreferences.getString(COUNTRIES, "")
        return if (TextUtils.isEmpty(string).not()) {
            try {
                val type = object : TypeToken<List<Country>>() {}.type
                Gson().fromJson(string, type)
            } catch (ex: Exception) {
                null
            }
        } else {
            null
        }
    }

    /**
     * Removes the session keys in one apply and keeps device id, FCM token, server config and
     * cached lists. The flows are reset directly so observers see the logout even when nobody
     * collects storageEventFlow. CLIENT_ID_MQTT is removed, so the next clientId read creates a
     * fresh UUID.
     */
    fun logout() {
        val editor = sharedPreferences.edit()
        editor.remove(AUTH_TOKEN)
        editor.remove(AUTH_REFRESH_TOKEN)
        editor.remove(USER_INFO)
        editor.remove(OPEN_COUNT)
        editor.remove(CLIENT_ID_MQTT)
        editor.apply()
        _profileUpdates.value = null
        _tokenUpdates.value = ""
    }

    /**
     * Wipes every key, including device id and config, but does not reset tokenFlow or
     * profileFlow; those change only if the listener is active.
     */
    fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    fun isShowRateApp(): Boolean {
        // The -1 default makes the check false before openAppCount has ever run, because -1 % 4 is
        // -1 in Kotlin. Once counting starts, stored values 4, 8, 12… give 0 and return true,
        // while 5 gives 1 and returns false.
        return sharedPreferences.getInt(OPEN_COUNT, -1) % 4 == 0
    }

    fun openAppCount() {
        // Starts from 0, so the first call stores 1; logout removes the counter and restarts this
        // cycle.
        val count = sharedPreferences.getInt(OPEN_COUNT, 0)
        sharedPreferences.edit().putInt(OPEN_COUNT, count + 1).apply()
    }

    fun setShowCallingOnLockScreen(isShow: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_ROOM_CALLING_ON_LOCK_SCREEN, isShow).apply()
    }

    fun isShowCallingOnLockScreen(): Boolean {
        // When no choice has been saved, this is on by default except on MIUI devices, where it is
        // off.
        return sharedPreferences.getBoolean(KEY_ROOM_CALLING_ON_LOCK_SCREEN, !isMiUi())
    }


    /**
     * The id is generated once and persisted, so later calls return the same value until clear()
     * runs. A random UUID is used only when deviceManager returns null.
     */
    fun getDeviceId(): String {
        var deviceId = sharedPreferences.getString(DEVICE_ID, null)
        if (deviceId == null) {
            deviceId = deviceManager.getDevicesIds() ?: UUID.randomUUID().toString()
            sharedPreferences.saveString(DEVICE_ID, deviceId)
        }
        return deviceId
    }

    /**
     * One editor writes all three keys in a single apply, so the profile and both tokens are
     * committed together. The flows are then set directly; an active listener will set them again
     * with the same values.
     */
    fun saveLogin(profile: ModProfile, accessToken: String, refreshToken: String) {
        val editor = sharedPreferences.edit()
        editor.putString(USER_INFO, Gson().toJson(profile))
        editor.putString(AUTH_TOKEN, accessToken)
        editor.putString(AUTH_REFRESH_TOKEN, refreshToken)
        editor.apply()

        _profileUpdates.value = profile
        _tokenUpdates.value = accessToken
    }

    fun saveProfile(userInfo: ModProfile) {
        sharedPreferences.edit().putString(USER_INFO, Gson().toJson(userInfo)).apply()
        _profileUpdates.value = userInfo
    }

    /**
     * Both a missing key and an empty string give null; malformed JSON throws.
     */
    fun getProfile(): ModProfile? {
        val string = sharedPreferences.getString(USER_INFO, "")
        return if (TextUtils.isEmpty(string).not()) {
            Gson().fromJson(string, ModProfile::class.java)
        } else null
    }

    val profileFlow: StateFlow<ModProfile?> get() = _profileUpdates

    /**
     * Created on first read and cached; logout removes it, so each new login session gets a
     * different MQTT client id.
     */
    val clientId: String get() {
        var clientID = sharedPreferences.getString(CLIENT_ID_MQTT, null)
        if (clientID == null) {
            clientID = UUID.randomUUID().toString()
            sharedPreferences.saveString(CLIENT_ID_MQTT, clientID)
        }
        return clientID
    }

    fun saveAuthToken(authToken: String, refreshToken: String) {
        sharedPreferences.edit()
            .putString(AUTH_TOKEN, authToken)
            .putString(AUTH_REFRESH_TOKEN, refreshToken)
            .apply()
        // Only the access token is mirrored into tokenFlow; the refresh token is available only
        // through getAuthRefreshToken.
        _tokenUpdates.value = authToken
    }

    fun getAuthToken(): String? = sharedPreferences.getString(AUTH_TOKEN, null)
    fun getAuthRefreshToken(): String? = sharedPreferences.getString(AUTH_REFRESH_TOKEN, null)

    val tokenFlow: StateFlow<String> get() = _tokenUpdates

    fun saveFcmToken(token: String) {
        sharedPreferences.saveString(FCM_TOKEN, token)
    }

    fun getFcmToken(): String? {
        return sharedPreferences.getString(FCM_TOKEN, null)
    }

    /**
     * Deletes the stored FCM token, so getFcmToken returns null afterwards until saveFcmToken is
     * called again.
     */
    fun sendFcmTokenSuccess() {
        sharedPreferences.edit().remove(FCM_TOKEN).apply()
    }

    fun saveObjectType(type: Int) {
        sharedPreferences.edit().putInt(CRITERIA_OBJECT_TYPE, type).apply()
    }

    fun getObjectType(): Int {
        return sharedPreferences.getInt(CRITERIA_OBJECT_TYPE, 0)
    }

    fun saveCriteria(data: String) {
        sharedPreferences.saveString(CRITERIA_DATA, data)
    }

    fun saveRateUser(isRate: String) {
        sharedPreferences.saveString(CRITERIA_RATE_USER, isRate)
    }

    /**
     * The default is an empty string, so this returns "" rather than null when nothing is saved,
     * even though the return type is nullable.
     */
    fun getCriteria(): String? {
        return sharedPreferences.getString(CRITERIA_DATA, "")
    }

    fun getRateUser(): String? {
        return sharedPreferences.getString(CRITERIA_RATE_USER, "")
    }

    /**
     * Clears the three criteria keys together in one apply; after this getObjectType falls back to
     * 0.
     */
    fun removeCriteriaData() {
        sharedPreferences.edit().apply {
            remove(CRITERIA_DATA)
            remove(CRITERIA_OBJECT_TYPE)
            remove(CRITERIA_RATE_USER)
            apply()
        }
    }

    fun getFirebaseForeResendToken(): String? {
        return sharedPreferences.getString(FIREBASE_FORCE_RESEND_TOKEN, null)
    }

    fun saveFirebaseForeResendToken(resendToken: String) {
        sharedPreferences.saveString(FIREBASE_FORCE_RESEND_TOKEN, resendToken)
    }

    /**
     * Returns 0 when no verification time has been saved or after removeFirebaseVerification.
     */
    fun getFirebaseVerificationTime(): Long {
        return sharedPreferences.getLong(FIREBASE_VERIFICATION_TIME, 0L)
    }

    fun saveFirebaseVerificationTime(time: Long) {
        sharedPreferences.edit().putLong(FIREBASE_VERIFICATION_TIME, time).apply()
    }


    fun getFirebaseVerificationID(): String? {
        return sharedPreferences.getString(FIREBASE_VERIFICATION_ID, null)
    }

    fun saveFirebaseVerificationID(verificationId: String) {
        sharedPreferences.saveString(FIREBASE_VERIFICATION_ID, verificationId)
    }

    /**
     * Removes the time, resend token and verification id in one apply, so they are never left
     * partly cleared.
     */
    fun removeFirebaseVerification() {
        sharedPreferences.edit().apply {
            remove(FIREBASE_VERIFICATION_TIME)
            remove(FIREBASE_FORCE_RESEND_TOKEN)
            remove(FIREBASE_VERIFICATION_ID)
            apply()
        }
    }

    // ANCHOR: Mqtt config
    val mqttWebSocketUrl: String? get() {
        return sharedPreferences.getString(MQTT_WS, null)
    }

    fun getConfigSupportPhone(): String? {
        return sharedPreferences.getString(SUPPORT_PHONE, null)
    }

    fun getMqttTcp(): String? {
        return sharedPreferences.getString(MQTT_TCP_URI, null)
    }

    // ANCHOR: ID Topic default
    fun saveIdTopicTemp(id: String) {
        sharedPreferences.saveString(CONFIG_ID_TOPIC_TEMP, id)
    }

    val idTopicTemp: String? get() {
        return sharedPreferences.getString(CONFIG_ID_TOPIC_TEMP, null)
    }

    fun saveConfigModDocumentLink(link: String) {
        sharedPreferences.saveString(CONFIG_MOD_DOCUMENT, link)
    }

    fun getConfigModDocumentLink(): String? {
        return sharedPreferences.getString(CONFIG_MOD_DOCUMENT, null)
    }

    fun saveConfigRoomVideoEnabled(enable: String) {
        sharedPreferences.saveString(CONFIG_ROOM_VIDEO_ENABLED, enable)
    }

    fun saveConfigAgoraAppId(agoraAppId: String) {
        sharedPreferences.saveString(CONFIG_AGORA_APP_ID, agoraAppId)
    }

    val configAgoraAppId: String? get() {
        return sharedPreferences.getString(CONFIG_AGORA_APP_ID, null)
    }

    fun saveConfigSupportPhone(phone: String) {
        sharedPreferences.saveString(SUPPORT_PHONE, phone)
    }

    fun saveConfigRoomWaringTimeExpire(enable: String) {
        sharedPreferences.saveString(WARNING_ROOM_EXPIRED_AFTER_TIME, enable)
    }

    val configRoomVideoEnabled: Boolean get() {
        // True only when the stored string parses to exactly 1; "0", "true", any non-numeric text
        // or a missing key all give false.
        return sharedPreferences.getString(CONFIG_ROOM_VIDEO_ENABLED, null)?.toIntOrNull() == 1
    }

    val configRoomWaringTimeExpire: Int get() {
        // Falls back to 5 both when the key is absent and when the stored text is not an integer,
        // for example "abc".
        return sharedPreferences.getString(WARNING_ROOM_EXPIRED_AFTER_TIME, null)?.toIntOrNull() ?: 5
    }

    fun saveConfigMaxTimeOfRoom(maxTimeOfRoom: String) {
        sharedPreferences.saveString(CONFIG_MAX_TIME_OF_ROOM, maxTimeOfRoom)
    }

    fun saveConfigMaxTimeOfRoom12(maxTimeOfRoom: String) {
        sharedPreferences.saveString(CONFIG_MAX_TIME_OF_ROOM_1_2, maxTimeOfRoom)
    }

    fun saveConfigMinTimeForModRate(time: String) {
        sharedPreferences.saveString(CONFIG_MIN_TIME_FOR_MODERATOR_TO_RATE, time)
    }

    fun saveConfigRoomTestDuration(maxTimeOfRoom: String) {
        sharedPreferences.saveString(ROOM_TEST_DURATION_MINUTES, maxTimeOfRoom)
    }

    fun saveConfigMaxUserInRoom(maxUserInRom: String) {
        sharedPreferences.saveString(CONFIG_ROOM_MAX_USER, maxUserInRom)
    }

    fun getConfigMaxUserInRoom(): Int? {
        // Settings are stored as raw strings and parsed on each read; a missing or non-numeric
        // value gives null rather than a default.
        return sharedPreferences.getString(CONFIG_ROOM_MAX_USER, null)?.toIntOrNull()
    }

    /**
     * Uses the same string-to-Int parsing as the other room settings: "30" gives 30, while "" or
     * "30.5" gives null.
     */
    val configMaxTimeOfRoom: Int? get() {
        return sharedPreferences.getString(CONFIG_MAX_TIME_OF_ROOM, null)?.toIntOrNull()
    }

    val configMaxTimeOfRoom12: Int? get() {
        return sharedPreferences.getString(CONFIG_MAX_TIME_OF_ROOM_1_2, null)?.toIntOrNull()
    }

    val configMinTimeForModRate: Int? get() {
        return sharedPreferences.getString(CONFIG_MIN_TIME_FOR_MODERATOR_TO_RATE, null)
            ?.toIntOrNull()
    }

    fun getConfigRoomTestDuration(): Int? {
        return sharedPreferences.getString(ROOM_TEST_DURATION_MINUTES, null)?.toIntOrNull()
    }

    fun saveEmotionPackages(emotions: List<EmotionPackage>) {
        sharedPreferences.edit().putString(
            KEY_EMOTION_PACKAGES,
            Gson().toJson(emotions)
        ).apply()
    }

    /**
     * Only an absent key gives null here; a stored string is handed straight to Gson, and
     * malformed JSON throws.
     */
    val emotionPackages: List<EmotionPackage>? get() {
        val s = sharedPreferences.getString(KEY_EMOTION_PACKAGES, null)
        return if (s != null) {
            val type = object : TypeToken<List<EmotionPackage>>() {}.type
            Gson().fromJson(s, type)
        } else null
    }

    /**
     * Reads KEY_EMOTION_DATAS with the same rule: null when the key is absent, and an exception on
     * malformed JSON.
     */
    fun getEmotions(): List<EmotionData>? {
        val s = sharedPreferences.getString(KEY_EMOTION_DATAS, null)
        return if (s != null) {
            val type = object : TypeToken<List<EmotionData>>() {}.type
            Gson().fromJson(s, type)
        } else null
    }

    // Property forms of the getters above, for the callers that read them as properties. The JVM
    // names differ so they do not clash with the get…() functions.
    val levels: List<Level>? @JvmName("levels") get() = getLevels()
    /**
     * Reading this property can write to preferences, because getDeviceId creates and saves an id
     * on first use.
     */
    val deviceId: String @JvmName("deviceId") get() = getDeviceId()
    val profile: ModProfile? @JvmName("profile") get() = getProfile()
    val authToken: String? @JvmName("authToken") get() = getAuthToken()
    val authRefreshToken: String? @JvmName("authRefreshToken") get() = getAuthRefreshToken()
    val objectType: Int @JvmName("objectType") get() = getObjectType()
    val criteria: String? @JvmName("criteria") get() = getCriteria()
    val rateUser: String? @JvmName("rateUser") get() = getRateUser()
    val configSupportPhone: String? @JvmName("configSupportPhone") get() = getConfigSupportPhone()
    /**
     * Both accessors get the same explicit JVM name so they do not clash with the
     * isShowCallingOnLockScreen() and setShowCallingOnLockScreen() functions; the getter and
     * setter still differ in parameters.
     */
    var isShowCallingOnLockScreen: Boolean
        @JvmName("showCallingOnLockScreen") get() = isShowCallingOnLockScreen()
        @JvmName("showCallingOnLockScreen") set(value) = setShowCallingOnLockScreen(value)

    /**
     * These strings are the stored preference keys; changing one leaves existing data under the
     * old key, which will then read back as missing.
     */
    companion object {

        const val TAG = "LocalStorage"

        const val KEY_EMOTION_PACKAGES = "emotions_package"
        val KEY_EMOTION_DATAS = "emotions_data"

        val KEY_ROOM_CALLING_ON_LOCK_SCREEN = "room_calling_on_lock_screen"

        const val AUTH_REFRESH_TOKEN = "AUTH_REFRESH_TOKEN"
        const val AUTH_TOKEN = "AUTH_TOKEN"
        const val CLIENT_ID_MQTT = "client_id_mqtt"
        const val MQTT_TCP_URI = "mqtt_tcp"
        const val MQTT_WS = "mqtt_over_websocket"
        const val SUPPORT_PHONE = "SUPPORT_PHONE"

        const val USER_INFO = "USER_INFO"
        const val OPEN_COUNT = "open_count"
        const val DEVICE_ID = "device_id"

        const val FCM_TOKEN = "FCM_TOKEN"
        const val CRITERIA_RATE_USER = "criteria_rate_user"
        const val CRITERIA_OBJECT_TYPE = "criteria_object_type"
        const val CRITERIA_DATA = "criteria_data"

        const val FIREBASE_FORCE_RESEND_TOKEN = "FIREBASE_FORCE_RESEND_TOKEN"
        const val FIREBASE_VERIFICATION_TIME = "FIREBASE_VERIFICATION_TIME"
        const val FIREBASE_VERIFICATION_ID = "FIREBASE_VERIFICATION_ID"

        const val COUNTRIES = "COUNTRIES"

        const val LEVELS = "KEY_LEVELS"

        const val CONFIG_MOD_DOCUMENT = "CL_MOD_DOCUMENT_FILES"
        const val CONFIG_ROOM_VIDEO_ENABLED = "ROOM_VIDEO_ENABLED"
        const val CONFIG_AGORA_APP_ID = "AGORA_APP_ID"
        const val CONFIG_ROOM_MAX_USER = "ROOM_MAX_USER"
        const val CONFIG_MAX_TIME_OF_ROOM = "ROOM_DURATION_MINUTES"
        const val CONFIG_MAX_TIME_OF_ROOM_1_2 = "ROOM_MOD_WITH_TWO_USERS_DURATION_MINUTES"
        const val CONFIG_MIN_TIME_FOR_MODERATOR_TO_RATE = "CONFIG_MIN_TIME_FOR_MODERATOR_TO_RATE"
        const val ROOM_TEST_DURATION_MINUTES = "ROOM_TEST_DURATION_MINUTES"
        const val WARNING_ROOM_EXPIRED_AFTER_TIME = "WARNING_ROOM_EXPIRED_AFTER_TIME"

        const val CONFIG_REGISTER_SCHEDULE_LINK = "CONFIG_REGISTER_SCHEDULE_LINK"

        const val CONFIG_ID_TOPIC_TEMP = "CONFIG_ID_TOPIC_TEMP"

        const val CONFIG_RATING_USER = "CL_START_RATING_USER_IN_ROOM"
    }
}
