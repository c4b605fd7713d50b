/*
 * Callback contract notified when the MQTT connection opens or closes and when a message arrives
 * on a topic.
 */
package com.dornevia.mod.mqttlib;

public interface MqttManagerListener {
    public abstract void onMqttConnected();

    public abstract void onMqttDisconnected();

    public abstract void onMqttMessageArrived(String topic, String message);

}
