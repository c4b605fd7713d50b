/*
 * Stores one handler per MQTT event so the connection code can fetch and invoke it later. Handlers
 * come in through the IMqttSubscriber on* methods, which reject null, or through the plain
 * setters, which accept null and can therefore clear a handler. Getters return whatever is stored,
 * which is null if nothing was registered, so callers must null-check before invoking.
 */
package com.dornevia.mod.mqttlib;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

public class MqttSubscriber implements IMqttSubscriber {
    /**
     * Each field stays null until a handler is registered. There is one slot per event, so
     * registering again replaces the earlier handler.
     */
    private Function0<Unit> connectSuccess;
    private Function1<? super Throwable, Unit> connectFailed;
    private Function1<? super Throwable, Unit> connectLost;
    private Function1<? super String, Unit> deliveryComplete;
    private Function3<? super String, ? super String, ? super Integer, Unit> messageArrived;
    private Function1<? super Throwable, Unit> subscriberFailed;
    private Function0<Unit> subscriberSuccess;

    /**
     * The cast from the wildcard type is unchecked but cannot fail at runtime because of type
     * erasure, and a handler declared for a supertype of Throwable accepts any Throwable anyway.
     */
    public final Function1<Throwable, Unit> getConnectFailed() {
        return (Function1<Throwable, Unit>) this.connectFailed;
    }

    public final Function1<Throwable, Unit> getConnectLost() {
        return (Function1<Throwable, Unit>) this.connectLost;
    }

    public final Function0<Unit> getConnectSuccess() {
        return this.connectSuccess;
    }

    public final Function1<String, Unit> getDeliveryComplete() {
        return (Function1<String, Unit>) this.deliveryComplete;
    }

    /**
     * Uses the same unchecked narrowing as the other getters; the returned function takes two
     * strings and an Integer, in the order the interface declares.
     */
    public final Function3<String, String, Integer, Unit> getMessageArrived() {
        return (Function3<String, String, Integer, Unit>) this.messageArrived;
    }

    public final Function1<Throwable, Unit> getSubscriberFailed() {
        return (Function1<Throwable, Unit>) this.subscriberFailed;
    }

    public final Function0<Unit> getSubscriberSuccess() {
        return this.subscriberSuccess;
    }

    /**
     * A null argument throws before the field is touched, which is where this differs from
     * setConnectFailed.
     */
    @Override
    public void onConnectFailed(Function1<? super Throwable, Unit> connectFailed) {
        Intrinsics.checkNotNullParameter(connectFailed, "connectFailed");
        this.connectFailed = connectFailed;
    }

    @Override
    public void onConnectSuccess(Function0<Unit> connectSuccess) {
        Intrinsics.checkNotNullParameter(connectSuccess, "connectSuccess");
        this.connectSuccess = connectSuccess;
    }

    @Override
    public void onConnectionLost(Function1<? super Throwable, Unit> connectLost) {
        Intrinsics.checkNotNullParameter(connectLost, "connectLost");
        this.connectLost = connectLost;
    }

    @Override
    public void onDeliveryComplete(Function1<? super String, Unit> deliveryComplete) {
        Intrinsics.checkNotNullParameter(deliveryComplete, "deliveryComplete");
        this.deliveryComplete = deliveryComplete;
    }

    @Override
    public void onMessageArrived(Function3<? super String, ? super String, ? super Integer, Unit> messageArrived) {
        Intrinsics.checkNotNullParameter(messageArrived, "messageArrived");
        this.messageArrived = messageArrived;
    }

    @Override
    public void onSubscriberFailed(Function1<? super Throwable, Unit> subscriberFailed) {
        Intrinsics.checkNotNullParameter(subscriberFailed, "subscriberFailed");
        this.subscriberFailed = subscriberFailed;
    }

    @Override
    public void onSubscriberSuccess(Function0<Unit> subscriberSuccess) {
        Intrinsics.checkNotNullParameter(subscriberSuccess, "subscriberSuccess");
        this.subscriberSuccess = subscriberSuccess;
    }

    /**
     * Has no null check, so passing null removes the connect-failed handler and getConnectFailed
     * then returns null.
     */
    public final void setConnectFailed(Function1<? super Throwable, Unit> connectFailed) {
        this.connectFailed = connectFailed;
    }

    public final void setConnectLost(Function1<? super Throwable, Unit> connectLost) {
        this.connectLost = connectLost;
    }

    public final void setConnectSuccess(Function0<Unit> connectSuccess) {
        this.connectSuccess = connectSuccess;
    }

    public final void setDeliveryComplete(Function1<? super String, Unit> deliveryComplete) {
        this.deliveryComplete = deliveryComplete;
    }

    public final void setMessageArrived(Function3<? super String, ? super String, ? super Integer, Unit> messageArrived) {
        this.messageArrived = messageArrived;
    }

    public final void setSubscriberFailed(Function1<? super Throwable, Unit> subscriberFailed) {
        this.subscriberFailed = subscriberFailed;
    }

    public final void setSubscriberSuccess(Function0<Unit> subscriberSuccess) {
        this.subscriberSuccess = subscriberSuccess;
    }
}
