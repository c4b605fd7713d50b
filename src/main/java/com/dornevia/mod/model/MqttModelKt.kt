/*
 * Topic formats and match patterns for the MQTT client; arrived tests the whole topic string
 * against an event's regex, so a partial match never counts.
 */
@file:JvmName("MqttModelKt")

package com.dornevia.mod.model

/**
 * Format strings for String.format. The username takes two arguments and the topics end in the
 * MQTT multi-level wildcard #.
 */
const val PATTERN_USERNAME = "mod:%s:%s"
const val PATTERN_ROOM_CHAT_TOPIC = "chat/room/%s/#"
const val PATTERN_ROOM_EVENT_TOPIC = "room/%s/#"
const val PATTERN_GLOBAL_TOPIC = "global/mod/%s/#"
/**
 * Two arguments and no wildcard, so it names one exact topic.
 */
const val PATTERN_DISCONNECT_TOPIC = "disconnect/%s/%s"

/**
 * Here # is a literal character in the regex, not a wildcard. It only matches topics that
 * actually end in "/#".
 */
const val REGEX_ROOM_CHAT_TOPIC = "chat/room/(.*)/#"
const val REGEX_ROOM_EVENT_TOPIC = "room/(.*)/#"

/**
 * True when topic matches this event's regex. A new Regex is compiled on each call.
 */
fun MqttEventRegex.arrived(topic: String): Boolean {
    return Regex(rawValue).matches(topic)
}
