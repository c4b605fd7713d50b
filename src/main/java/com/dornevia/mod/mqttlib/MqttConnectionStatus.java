/*
 * Possible states of the MQTT connection: the transitional and settled phases, plus ERROR and
 * NONE.
 */
package com.dornevia.mod.mqttlib;

public enum MqttConnectionStatus {
    CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED, ERROR, NONE
}
