/*
 * Socket connection outcomes; Error may carry the Throwable that caused it, and defaults to null.
 */
package com.dornevia.mod.socket

sealed class SocketConnectStatus {

    object Connected : SocketConnectStatus()

    data class Error(
        val exception: Throwable? = null
    ) : SocketConnectStatus()

    object Disconnected : SocketConnectStatus()
}
