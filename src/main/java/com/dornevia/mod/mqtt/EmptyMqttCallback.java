/*
 * Gives a Paho MQTT client a callback whose four methods all do nothing, so connection completion,
 * connection loss, delivery confirmations and incoming messages are ignored; an arriving message
 * is dropped without throwing.
 */
package com.dornevia.mod.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttMessage;

final class EmptyMqttCallback implements MqttCallbackExtended {
    public EmptyMqttCallback() {
    }

    @Override
    public void connectComplete(boolean reconnect, String serverUri) {
    }

    @Override
    public void connectionLost(Throwable cause) {
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
    }
}
