/*
 * Builds the broker login and topic names from the profile id, client id, device id and refresh
 * token held in LocalStorage. create fills every field and returns this same instance, so it can
 * be chained. updateWithAction recomputes the values later and overwrites the fields only when a
 * credential differs, then reports to an optional callback. Both methods mutate one shared object,
 * so readers see whatever the last call wrote.
 */
package com.dornevia.mod.mqtt

import android.text.TextUtils
import com.dornevia.mod.local.LocalStorage

class MqttClientConfig {

    val baseUrl: String = "ssl://mqtt.broker.example:8883"
    var userName: String = ""
        private set
    var password: String = ""
        private set
    var clientId: String = ""
        private set
    var globalTopic: String = ""
        private set
    var disconnectTopic: String = ""
        private set

    fun create(localStorage: LocalStorage): MqttClientConfig {
        val modId = localStorage.profile?.id
        val cliId = localStorage.clientId
        val identityId = localStorage.deviceId
        val auth = localStorage.authRefreshToken
        // The let expression is non-null exactly when the profile id is. With id 42 and device d1
        // the username is mod:42:d1; with no profile it is empty.
        userName = if (modId?.let { "mod:%s:%s".format(it, identityId) } != null) "mod:%s:%s".format(modId, identityId) else ""
        password = auth.orEmpty()
        clientId = cliId
        // With no profile id both topics stay empty. With id 42 and device d1 they are
        // global/mod/42/# and disconnect/42/d1.
        globalTopic = if (modId != null) "global/mod/%s/#".format(modId) else ""
        disconnectTopic = if (modId != null) "disconnect/%s/%s".format(modId, identityId) else ""
        return this
    }

    fun updateWithAction(
        localStorage: LocalStorage,
        callback: ((isEmpty: Boolean) -> Unit)? = null,
    ) {
        val modId = localStorage.profile?.id
        val cliId = localStorage.clientId
        val identityId = localStorage.deviceId
        val auth = localStorage.authRefreshToken
        val newUserName =
            if (modId?.let { "mod:%s:%s".format(it, identityId) } != null) "mod:%s:%s".format(
                modId,
                identityId
            ) else ""
        val newPassword = auth.orEmpty()
        val newClientId = cliId
        // Only username, password and client id are compared. If none of them changed, every field
        // is left as it was and the callback is not called.
        if(userName != newUserName || password != newPassword || clientId != newClientId) {
            this.userName = newUserName
            this.password = newPassword
            this.clientId = newClientId
            this.globalTopic = "global/mod/%s/#".format(modId)
            this.disconnectTopic = "disconnect/%s/%s".format(modId, identityId)
            // Reports true without a token, false once all credentials are set, nothing otherwise
            if (callback != null) {
                if (TextUtils.isEmpty(newPassword)) {
                    callback.invoke(true)
                } else if (!TextUtils.isEmpty(newUserName) && !TextUtils.isEmpty(newClientId)) {
                    callback.invoke(false)
                }
            }
        }
    }
}
