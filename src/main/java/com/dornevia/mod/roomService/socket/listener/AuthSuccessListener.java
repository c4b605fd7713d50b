/*
 * Socket event listener that turns an incoming event into a call to the given callback's
 * onAuthSuccess. A null callback makes the event do nothing.
 */
package com.dornevia.mod.roomService.socket.listener;

import com.dornevia.mod.roomService.socket.SocketCallback;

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
            // Reading args[0] throws on an empty array. The catch below prints that exception and
            // onAuthSuccess is then skipped.
            Intrinsics.stringPlus("authenticated: ", args[0]);
            if (socketEvent != null) socketEvent.onAuthSuccess();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
