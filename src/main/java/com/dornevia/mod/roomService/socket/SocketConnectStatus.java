/*
 * States SocketClient stores and reports, set by its connect, connect_error and disconnect
 * handlers.
 */
package com.dornevia.mod.roomService.socket;

public enum SocketConnectStatus {
    Connected,
    Error,
    Disconnected
}
