/*
 * Maps registration status codes to constants through each @SerializedName string, so JSON "10"
 * reads as WAIT_MODERATOR_CONFIRM; getValue returns the same code as an int, and a code with no
 * constant, such as "4", reads as null.
 */
package com.dornevia.mod.model.remote;

import com.google.gson.annotations.SerializedName;

public enum TopicRegistrationStatus {
    @SerializedName("3")
    ARRANGED(3),
    @SerializedName("6")
    CALLING(6),
    @SerializedName("10")
    WAIT_MODERATOR_CONFIRM(10),
    @SerializedName("11")
    MODERATOR_CONFIRMED(11);
    
    private final int value;
    
    private TopicRegistrationStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
