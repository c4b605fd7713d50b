/*
 * Wraps android.util.Log, writing debug lines only, all tagged SocketClient.
 */
package com.dornevia.mod.socket

import android.util.Log

/** Log lines of the socket.io client and its listeners, under one tag. */
object SocketLogger {

    private const val TAG = "SocketClient"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }
}
