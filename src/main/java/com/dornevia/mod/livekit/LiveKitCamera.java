/*
 * Enum of three camera states, ON, OFF and PREVIEW, carrying no data.
 */
package com.dornevia.mod.livekit;

public enum LiveKitCamera {
    ON,
    OFF,
    PREVIEW
}
