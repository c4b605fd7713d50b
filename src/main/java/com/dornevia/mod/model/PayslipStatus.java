/*
 * Two payslip states that Gson parses from the codes "1" and "2".
 */
package com.dornevia.mod.model;

import com.google.gson.annotations.SerializedName;

public enum PayslipStatus {
    @SerializedName("1")
    PAYING(1),

    @SerializedName("2")
    PAID(2);

    PayslipStatus(int i) {
    }
}
