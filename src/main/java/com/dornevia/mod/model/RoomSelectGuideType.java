/*
 * Three guide kinds with string values and no @SerializedName, so getValue supplies the string,
 * e.g. vocabulary for VOCAB.
 */
package com.dornevia.mod.model;

public enum RoomSelectGuideType {
    OUTLINE("outline"),

    VOCAB("vocabulary"),

    CHAT("chat");

    private final String value;

    RoomSelectGuideType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
