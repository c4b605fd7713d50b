/*
 * Three member roles that Gson parses from user, mod and listener; getRole returns the same
 * lowercase string, e.g. MOD.getRole() is mod.
 */
package com.dornevia.mod.model;

import com.google.gson.annotations.SerializedName;

public enum MemberRole {
    @SerializedName("user")
    USER("user"),

    @SerializedName("mod")
    MOD("mod"),

    @SerializedName("listener")
    LISTENER("listener");

    private final String role;

    MemberRole(String role) {
        this.role = role;
    }

    public final String getRole() {
        return role;
    }
}
