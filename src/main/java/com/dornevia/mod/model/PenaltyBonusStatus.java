/*
 * Penalty or bonus statuses that Gson reads from numeric code strings through @SerializedName;
 * each constant also passes a readable label to the constructor.
 */
package com.dornevia.mod.model;

import com.google.gson.annotations.SerializedName;

public enum PenaltyBonusStatus {

    @SerializedName("1")
    Pending("Pending"),

    @SerializedName("2")
    Processing("Processing"),

    @SerializedName("2")
    ConvertedToIncome("Converted to income"),

    @SerializedName("3")
    Failed("Failed");

    PenaltyBonusStatus(String pending) {
    }
}
