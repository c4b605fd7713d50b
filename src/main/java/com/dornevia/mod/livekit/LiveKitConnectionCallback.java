/*
 * Single-method callback interface; onRoomAlready takes no arguments and returns nothing.
 */
package com.dornevia.mod.livekit;

public interface LiveKitConnectionCallback {
    void onRoomAlready();
}
