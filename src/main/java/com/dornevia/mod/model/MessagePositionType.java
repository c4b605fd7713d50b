/*
 * Four positions, SINGLE, TOP, MIDDLE and BOTTOM, with no serialized names or values.
 */
package com.dornevia.mod.model;

public enum MessagePositionType {
    SINGLE,
    TOP,
    MIDDLE,
    BOTTOM
}
