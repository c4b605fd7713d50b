/*
 * Socket.IO emitter listener that logs the first event argument and then tells the optional
 * SocketCallback that authentication succeeded.
 */
package com.dornevia.mod.socket.listener;

import com.dornevia.mod.socket.SocketCallback;
import com.dornevia.mod.socket.SocketLogger;

import kotlin.jvm.internal.Intrinsics;

import io.socket.emitter.Emitter;

public final class AuthSuccessListener implements Emitter.Listener {
    private final SocketCallback socketEvent;

    public AuthSuccessListener(SocketCallback socketEvent) {
        this.socketEvent = socketEvent;
    }

    @Override
    public void call(Object... args) {
        Intrinsics.checkNotNullParameter(args, "args");
        try {
            // Logging runs before the callback, so if args is empty the index throws and the catch
            // keeps onAuthSuccess from running.
            SocketLogger.INSTANCE.d("authenticated: " + args[0]);
            if (socketEvent != null) {
                socketEvent.onAuthSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
