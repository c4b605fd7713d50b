/*
 * Registration contract for MQTT client events. Each method takes a Kotlin function to keep as the
 * handler for one event: connect success or failure, connection loss, delivery completion,
 * subscription outcome and incoming messages.
 */
package com.dornevia.mod.mqttlib;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public interface IMqttSubscriber {

    public abstract void onConnectFailed(Function1<? super Throwable, Unit> callback);

    public abstract void onConnectSuccess(Function0<Unit> callback);

    public abstract void onConnectionLost(Function1<? super Throwable, Unit> callback);

    public abstract void onDeliveryComplete(Function1<? super String, Unit> callback);

    public abstract void onMessageArrived(
            Function3<? super String, ? super String, ? super Integer, Unit> callback);

    public abstract void onSubscriberFailed(Function1<? super Throwable, Unit> callback);

    public abstract void onSubscriberSuccess(Function0<Unit> callback);
}
