/*
 * Gson-mapped response that holds separate kid and adult demo-class levels, either of which may be
 * null.
 */
package com.dornevia.mod.model.remote.demoClass

import com.google.gson.annotations.SerializedName

data class DemoClassListTopicDto(
    @SerializedName("kid_levels")
    var kidLevels: LevelDemoClassDto? = null,

    @SerializedName("adult_levels")
    var adultLevels: LevelDemoClassDto? = null,
)
