/*
 * Socket event listener that turns an incoming event into a call to the given callback's
 * onAuthFailed. A null callback makes the event do nothing.
 */
package com.dornevia.mod.roomService.socket.listener;

import com.dornevia.mod.roomService.socket.SocketCallback;

import kotlin.jvm.internal.Intrinsics;

import io.socket.emitter.Emitter;

public final class AuthFailedListener implements Emitter.Listener {
    private final SocketCallback socketCallback;

    public AuthFailedListener(SocketCallback socketCallback) {
        this.socketCallback = socketCallback;
    }

    @Override
    public void call(Object... args) {
        Intrinsics.checkNotNullParameter(args, "args");
        try {
            // Reading args[0] throws on an empty array. The catch below prints that exception and
            // onAuthFailed is then skipped.
            Intrinsics.stringPlus("unauthorized: ", args[0]);
            if (socketCallback != null) socketCallback.onAuthFailed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
