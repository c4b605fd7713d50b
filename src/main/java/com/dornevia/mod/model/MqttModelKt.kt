package com.dornevia.mod.model;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

public final class MqttModelKt {

    /**
     * Format strings for String.format. The username takes two arguments and the topics end in the
     * MQTT multi-level wildcard #.
     */
    public static final String PATTERN_USERNAME = "mod:%s:%s";
    public static final String PATTERN_ROOM_CHAT_TOPIC = "chat/room/%s/#";
    public static final String PATTERN_ROOM_EVENT_TOPIC = "room/%s/#";
    public static final String PATTERN_GLOBAL_TOPIC = "global/mod/%s/#";
    public static final String PATTERN_DISCONNECT_TOPIC = "disconnect/%s/%s";

    /**
     * Here # is a literal character in the regex, not a wildcard. It only matches topics that
     * actually end in "/#".
     */
    public static final String REGEX_ROOM_CHAT_TOPIC = "chat/room/(.*)/#";
    public static final String REGEX_ROOM_EVENT_TOPIC = "room/(.*)/#";

    /**
     * Extension-style helper: true when topic matches this event's regex. A new Regex is compiled
     * on each call.
     */
    public static final boolean arrived(MqttEventRegex _this, String topic) {
        Intrinsics.checkNotNullParameter(_this, "<this>");
        Intrinsics.checkNotNullParameter(topic, "topic");
        return new Regex(_this.getRawValue()).a(topic);
    }
}
