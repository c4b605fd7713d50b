/*
 * Serializable record of the client's device, screen, language and network details.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class ClientInfo(
    val device_id: String,
    val device_model: String,
    val screen_size: String,
    val language: String,
    val network_type: String,
    val network_provider: String,
): Serializable
