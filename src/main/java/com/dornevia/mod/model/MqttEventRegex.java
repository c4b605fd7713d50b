/*
 * Each constant holds a regular expression for an MQTT topic, exposed through getRawValue for
 * matching, where each (.*) captures the variable part of the topic; e.g. room/42/member_left
 * matches ROOM_MEMBER_LEFT with group 1 equal to 42.
 */
package com.dornevia.mod.model;

public enum MqttEventRegex {
    UI_BLOCK_CHANGED("global/mod/(.*)/ui_block_changed"),
    ROOM_CALLING("global/mod/(.*)/room_calling"),
    SCHEDULE_ROOM_CALLING("global/mod/(.*)/schedule_room_calling"),
    SCHEDULE_ROOM_CALLING_CONFIRM_RANDOM("global/mod/(.*)/schedule_room_calling_to_confirm_participation"),
    SCHEDULE_ROOM_CALLING_CONFIRM("global/mod/(.*)/schedule_registration_calling"),
    /**
     * Has two capture groups, the second being the text between chat/ and /message.
     */
    SUPPORT_CHAT("global/mod/(.*)/chat/(.*)/message"),
    ONLINE_STATUS_CHANGED("global/moderator/(.*)/mod_online_status_changed"),
    ROOM_CHAT_EMOTION("chat/room/(.*)/emotion"),
    ROOM_CHAT_MESSAGE("chat/room/(.*)/message"),
    ROOM_START("room/(.*)/room_started"),
    ROOM_CLOSE("room/(.*)/room_closed"),
    ROOM_MEMBER_JOINED("room/(.*)/member_joined"),
    ROOM_MEMBER_LEFT("room/(.*)/member_left"),
    ROOM_MEMBER_KICKED("room/(.*)/member_kicked"),
    ROOM_MEMBER_STATUS_CHANGED("room/(.*)/member_status_changed"),
    ROOM_LISTENER_CHANGED("room/(.*)/listener_changed"),
    ROOM_USER_EVALUATED("room/(.*)/user_evaluated"),
    ROOM_GUIDE_SELECTED("room/(.*)/room_guide_selected"),
    /**
     * Holds a plain word rather than a topic pattern.
     */
    UNKNOWN("Unknown");

    private final String rawValue;

    MqttEventRegex(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return rawValue;
    }
}
