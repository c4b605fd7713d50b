/*
 * Three notification states that Gson reads from the codes "0", "1" and "2".
 */
package com.dornevia.mod.model;

import com.google.gson.annotations.SerializedName;

public enum NotiStatus {
    @SerializedName("0")
    UNSEEN_UNREAD,

    @SerializedName("1")
    SEEN_UNREAD,

    @SerializedName("2")
    SEEN_READ
}
