/*
 * Two roles that Gson parses from the strings user and mod.
 */
package com.dornevia.mod.model;

import com.google.gson.annotations.SerializedName;

public enum Role {
    @SerializedName("user")
    USER("user"),

    @SerializedName("mod")
    MOD("mod");

    Role(String user) {
    }
}
