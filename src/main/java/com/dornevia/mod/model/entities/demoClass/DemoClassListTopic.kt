/*
 * Gson mapping of demo-class topics split into kid and adult levels; absent keys stay null.
 */
package com.dornevia.mod.model.entities.demoClass

import com.google.gson.annotations.SerializedName

data class DemoClassListTopic (
    @SerializedName("kid_levels")
    var kidLevels: LevelDemoClass? = null,

    @SerializedName("adult_levels")
    var adultLevels: LevelDemoClass? = null
)
