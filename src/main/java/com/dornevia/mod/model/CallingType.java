/*
 * Gson maps the three calling wire strings to these constants; a string that matches none
 * deserializes to null.
 */
package com.dornevia.mod.model;

import com.google.gson.annotations.SerializedName;

public enum CallingType {
    @SerializedName("room_calling")
    ROOM_CALLING,

    @SerializedName("schedule_room_calling")
    SCHEDULE_ROOM_CALLING,

    @SerializedName("schedule_room_calling_to_confirm")
    SCHEDULE_ROOM_CALLING_TO_CONFIRM
}
