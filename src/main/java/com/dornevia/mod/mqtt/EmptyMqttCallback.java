package com.dornevia.mod.mqtt;

import xf.e_2;
import xf.j_2;
import xf.n_2;

/**
 * Callback that ignores every connection and message event, for places where a client needs a
 * callback but no handling.
 */
final class EmptyMqttCallback implements j_2 {
    public EmptyMqttCallback() {
    }

    @Override
    public void connectComplete(boolean reconnect, String serverUri) {
    }

    @Override
    public void connectionLost(Throwable cause) {
    }

    @Override
    public void deliveryComplete(e_2 token) {
    }

    @Override
    public void messageArrived(String topic, n_2 message) {
    }
}
