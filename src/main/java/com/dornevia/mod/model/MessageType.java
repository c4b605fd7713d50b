/*
 * Message kinds keyed by the codes 0 to 3; Gson matches the code's string form through
 * @SerializedName, and getRawValue returns the int, e.g. IMAGE gives 2.
 */
package com.dornevia.mod.model;

import com.google.gson.annotations.SerializedName;

public enum MessageType {
    @SerializedName("0")
    TEXT(0),

    @SerializedName("1")
    STICKER(1),

    @SerializedName("2")
    IMAGE(2),

    @SerializedName("3")
    MULTIPLE_IMAGE(3);

    private final int rawValue;

    MessageType(int rawValue) {
        this.rawValue = rawValue;
    }

    public final int getRawValue() {
        return rawValue;
    }

}
