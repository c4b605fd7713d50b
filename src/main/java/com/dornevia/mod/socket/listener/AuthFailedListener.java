/*
 * Logs the first event argument, then tells the optional SocketCallback that authentication
 * failed, acting as a Socket.IO emitter listener.
 */
package com.dornevia.mod.socket.listener;

import com.dornevia.mod.socket.SocketCallback;
import com.dornevia.mod.socket.SocketLogger;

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
            // An empty args array makes args[0] throw. The catch below absorbs that, and the
            // callback is then skipped.
            SocketLogger.INSTANCE.d("unauthorized: " + args[0]);
            if (socketCallback != null) {
                socketCallback.onAuthFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
