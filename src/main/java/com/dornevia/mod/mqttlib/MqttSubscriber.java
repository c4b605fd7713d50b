package com.dornevia.mod.mqttlib;

import lb.e_2;

import ub.a;
import ub.l_2;
import ub.q_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one handler for each MQTT event; every field is null until it is registered.
 */
public class MqttSubscriber implements IMqttSubscriber {
    private a<e_2> connectSuccess;
    private l_2<? super Throwable, e_2> connectFailed;
    private l_2<? super Throwable, e_2> connectLost;
    private l_2<? super String, e_2> deliveryComplete;
    private q_2<? super String, ? super String, ? super Integer, e_2> messageArrived;
    private l_2<? super Throwable, e_2> subscriberFailed;
    private a<e_2> subscriberSuccess;

    /**
     * The getters narrow the stored wildcard types with unchecked casts; callers should only pass
     * the declared argument types.
     */
    public final l_2<Throwable, e_2> getConnectFailed() {
        return (l_2<Throwable, e_2>) this.connectFailed;
    }

    public final l_2<Throwable, e_2> getConnectLost() {
        return (l_2<Throwable, e_2>) this.connectLost;
    }

    public final a<e_2> getConnectSuccess() {
        return this.connectSuccess;
    }

    public final l_2<String, e_2> getDeliveryComplete() {
        return (l_2<String, e_2>) this.deliveryComplete;
    }

    public final q_2<String, String, Integer, e_2> getMessageArrived() {
        return (q_2<String, String, Integer, e_2>) this.messageArrived;
    }

    public final l_2<Throwable, e_2> getSubscriberFailed() {
        return (l_2<Throwable, e_2>) this.subscriberFailed;
    }

    public final a<e_2> getSubscriberSuccess() {
        return this.subscriberSuccess;
    }

    /**
     * Replaces any earlier handler; only one handler per event is kept.
     */
    @Override
    public void onConnectFailed(l_2<? super Throwable, e_2> connectFailed) {
        Intrinsics.checkNotNullParameter(connectFailed, "connectFailed");
        this.connectFailed = connectFailed;
    }

    @Override
    public void onConnectSuccess(a<e_2> connectSuccess) {
        Intrinsics.checkNotNullParameter(connectSuccess, "connectSuccess");
        this.connectSuccess = connectSuccess;
    }

    @Override
    public void onConnectionLost(l_2<? super Throwable, e_2> connectLost) {
        Intrinsics.checkNotNullParameter(connectLost, "connectLost");
        this.connectLost = connectLost;
    }

    @Override
    public void onDeliveryComplete(l_2<? super String, e_2> deliveryComplete) {
        Intrinsics.checkNotNullParameter(deliveryComplete, "deliveryComplete");
        this.deliveryComplete = deliveryComplete;
    }

    @Override
    public void onMessageArrived(q_2<? super String, ? super String, ? super Integer, e_2> messageArrived) {
        Intrinsics.checkNotNullParameter(messageArrived, "messageArrived");
        this.messageArrived = messageArrived;
    }

    @Override
    public void onSubscriberFailed(l_2<? super Throwable, e_2> subscriberFailed) {
        Intrinsics.checkNotNullParameter(subscriberFailed, "subscriberFailed");
        this.subscriberFailed = subscriberFailed;
    }

    @Override
    public void onSubscriberSuccess(a<e_2> subscriberSuccess) {
        Intrinsics.checkNotNullParameter(subscriberSuccess, "subscriberSuccess");
        this.subscriberSuccess = subscriberSuccess;
    }

    /**
     * Unlike onConnectFailed, this does no null check, so null removes the handler.
     */
    public final void setConnectFailed(l_2<? super Throwable, e_2> connectFailed) {
        this.connectFailed = connectFailed;
    }

    public final void setConnectLost(l_2<? super Throwable, e_2> connectLost) {
        this.connectLost = connectLost;
    }

    public final void setConnectSuccess(a<e_2> connectSuccess) {
        this.connectSuccess = connectSuccess;
    }

    public final void setDeliveryComplete(l_2<? super String, e_2> deliveryComplete) {
        this.deliveryComplete = deliveryComplete;
    }

    public final void setMessageArrived(q_2<? super String, ? super String, ? super Integer, e_2> messageArrived) {
        this.messageArrived = messageArrived;
    }

    public final void setSubscriberFailed(l_2<? super Throwable, e_2> subscriberFailed) {
        this.subscriberFailed = subscriberFailed;
    }

    public final void setSubscriberSuccess(a<e_2> subscriberSuccess) {
        this.subscriberSuccess = subscriberSuccess;
    }
}
