/*
 * Serializable record pairing an MqttEventRegex value with a nullable topic and message.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class MqttEvent(
    val event: MqttEventRegex,
    val topic: String?,
    val message: String?,
) : Serializable
