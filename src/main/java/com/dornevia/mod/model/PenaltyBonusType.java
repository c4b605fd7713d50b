/*
 * Gson maps the code "1" to Bonus and "2" to Punishment.
 */
package com.dornevia.mod.model;

import com.google.gson.annotations.SerializedName;

public enum PenaltyBonusType {
    @SerializedName("1")
    Bonus,

    @SerializedName("2")
    Punishment
}
