package com.dornevia.mod.socket.listener;

import com.dornevia.mod.socket.SocketCallback;
import com.dornevia.mod.socket.SocketLogger;

import f0.c_2;

import gd.a_2;

/**
 * Socket listener for the unauthorized event; it logs the first argument and tells the callback,
 * which may be null, that authentication failed.
 */
public final class AuthFailedListener implements a_2.a_3 {
    private final SocketCallback socketCallback;
    public AuthFailedListener(SocketCallback socketCallback) {
        this.socketCallback = socketCallback;
    }
    @Override
    public void call(Object... args) {
        c_2.v(args, "args");
        // Any exception, including an empty args array at args[0], is printed and swallowed so the
        // socket's event dispatch never sees it.
        try {
            SocketLogger.INSTANCE.d("unauthorized: " + args[0]);
            if (socketCallback != null) {
                socketCallback.onAuthFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
