/*
 * Maps four provider strings used in JSON to constants. @SerializedName drives Gson parsing, and
 * getProvider returns the same string, e.g. LIVEKIT gives livekit.
 */
package com.dornevia.mod.model;

import com.google.gson.annotations.SerializedName;

public enum AgoraProvider {

    @SerializedName("agora")
    COMMUNICATION("agora"),

    @SerializedName("agora_livestream")
    LIVE_BROADCASTING("agora_livestream"),

    @SerializedName("static_stream")
    STATIC_STREAM("static_stream"),

    @SerializedName("livekit")
    LIVEKIT("livekit");

    private final String provider;

    AgoraProvider(String provider) {
        this.provider = provider;
    }

    public final String getProvider() {
        return provider;
    }
}
