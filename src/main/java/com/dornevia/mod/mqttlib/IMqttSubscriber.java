package com.dornevia.mod.mqttlib;

import lb.e_2;

import ub.a;
import ub.l_2;
import ub.q_2;

/**
 * Registration points for MQTT callbacks; each method stores a handler and does not invoke it.
 */
public interface IMqttSubscriber {

    public abstract void onConnectFailed(l_2<? super Throwable, e_2> callback);

    public abstract void onConnectSuccess(a<e_2> callback);

    public abstract void onConnectionLost(l_2<? super Throwable, e_2> callback);

    public abstract void onDeliveryComplete(l_2<? super String, e_2> callback);

    /**
     * The handler receives two strings and an Integer for each arriving message.
     */
    public abstract void onMessageArrived(
            q_2<? super String, ? super String, ? super Integer, e_2> callback);

    public abstract void onSubscriberFailed(l_2<? super Throwable, e_2> callback);

    public abstract void onSubscriberSuccess(a<e_2> callback);
}
