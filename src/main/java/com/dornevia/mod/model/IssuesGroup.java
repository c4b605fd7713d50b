/*
 * Four issue categories whose constant names equal their JSON strings, so @SerializedName repeats
 * Gson's default name mapping.
 */
package com.dornevia.mod.model;

import com.google.gson.annotations.SerializedName;

public enum IssuesGroup {
    @SerializedName("student_issue")
    student_issue,

    @SerializedName("leave_room")
    leave_room,

    @SerializedName("room_issue")
    room_issue,

    @SerializedName("other_issue")
    other_issue;
}
