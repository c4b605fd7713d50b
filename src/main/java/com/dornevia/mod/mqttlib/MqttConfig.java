/*
 * Holds the MQTT connection settings: a broker URL fixed by its field default, plus a user name,
 * password and client id that start empty and are filled in by one of two create overloads. Both
 * overloads change this instance and return it, so later calls overwrite earlier values. setDebug
 * stores nothing here and forwards the flag to the shared MqttLogger.
 */
package com.dornevia.mod.mqttlib;

import java.util.Arrays;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class MqttConfig {
    private String baseUrl = "ssl://mqtt.broker.example:8883";
    private String userName = "";
    private String password = "";
    private String clientId = "";

    public final String getBaseUrl() {
        return this.baseUrl;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final MqttConfig create(String userName, String password, String clientId) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        this.userName = userName;
        this.password = password;
        this.clientId = clientId;
        return this;
    }

    public final void setDebug(boolean z) {
        MqttLogger.INSTANCE.setDebug(z);
    }

    /**
     * Builds the user name from modId and deviceId using the pattern mod:%s:%s, so modId "7" and
     * deviceId "abc" give "mod:7:abc". The three-argument create stores the user name exactly as
     * given.
     */
    public final MqttConfig create(String modId, String deviceId, String password, String clientId) {
        Intrinsics.checkNotNullParameter(modId, "modId");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(clientId, "clientId");
        String str4 = "mod:%s:%s";
        String format = String.format(str4, Arrays.copyOf(new Object[]{modId, deviceId}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        this.userName = format;
        this.password = password;
        this.clientId = clientId;
        StringBuilder sb = new StringBuilder("MqttConfig\n            |userName: ");
        sb.append(this.userName);
        sb.append("\n            |password: ");
        sb.append(password);
        sb.append("\n            |clientId: ");
        sb.append(clientId);
        sb.append("\n        ");
        StringsKt.trimMargin(sb.toString(), "|");
        return this;
    }
}
