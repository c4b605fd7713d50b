/*
 * Maps the rating kinds the server sends to enum constants. Gson reads and writes each constant as
 * its @SerializedName string, so JSON "2" becomes LevelUp; rawValue holds the same number as an
 * int and rawDes a display label, and Gson uses neither.
 */
package com.dornevia.mod.model.remote;

import com.google.gson.annotations.SerializedName;

public enum RateType {
    @SerializedName("1")
    SubLevelUp(1, "Sub level up"),
    @SerializedName("2")
    LevelUp(2, "Level up"),
    @SerializedName("3")
    RatingTestLevel(3, "Rating Test Level"),
    @SerializedName("4")
    ConfirmLevel(4, "Confirm Level");
    
    private final String rawDes;
    private final int rawValue;

    private RateType(int rawValue, String rawDes) {
        this.rawValue = rawValue;
        this.rawDes = rawDes;
    }

    public final String getRawDes() {
        return this.rawDes;
    }

    public final int getRawValue() {
        return this.rawValue;
    }
}
