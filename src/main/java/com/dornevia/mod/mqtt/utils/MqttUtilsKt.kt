package com.dornevia.mod.mqtt.utils;

import android.content.Context;

import com.dornevia.mod.local.LocalStorage;

import kotlin.jvm.internal.Intrinsics;

import info.mqtt.android.service.MqttAndroidClient;

public final class MqttUtilsKt {
    /**
     * Builds a client for the TLS broker on port 8883, using the client id held in local storage;
     * the last argument, 24, is passed to the constructor as it stands.
     */
    public static final MqttAndroidClient mqttAndroidClient(Context context, LocalStorage localStorage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(localStorage, "localStorage");
        return new MqttAndroidClient(context, "ssl://mqtt.chatservice.example:8883", localStorage.getClientId(), null, null, 24);
    }
}
