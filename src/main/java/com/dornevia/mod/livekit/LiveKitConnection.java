/*
 * Three-constant enum, CONNECTED, CONNECTING and DISCONNECT, with no fields or methods.
 */
package com.dornevia.mod.livekit;

public enum LiveKitConnection {
    CONNECTED,
    CONNECTING,
    DISCONNECT
}
