/*
 * Gson reads gender from the strings "0", "1" and "2" through @SerializedName, and getRawValue
 * returns the same number as an int.
 */
package com.dornevia.mod.model;

import com.google.gson.annotations.SerializedName;

public enum GenderType {
    @SerializedName("0")
    MALE(0),

    @SerializedName("1")
    FEMALE(1),

    @SerializedName("2")
    OTHER(2);

    private final int rawValue;

    GenderType(int rawValue) {
        this.rawValue = rawValue;
    }

    public final int getRawValue() {
        return rawValue;
    }
}
