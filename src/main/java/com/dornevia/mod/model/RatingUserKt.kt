/*
 * Turns a numeric level code into a display label by finding the level name whose code list holds
 * it. The whole map is scanned in declaration order on each call, and the first list containing
 * the code decides the name.
 */
@file:JvmName("RatingUserKt")

package com.dornevia.mod.model

/**
 * Level name to level codes. The name is the key, so each name appears once with all of its
 * codes in a single list.
 */
val recommendLevel: Map<String, List<Int>> = mapOf(
    "Kid Junior" to listOf(1000),
    "Kid Starters" to listOf(5001, 5002, 5003, 5004, 5005, 5006),
    "Kid Upper Starters" to listOf(5201, 5202, 5203, 5204, 5205, 5206),
    "Kid Movers" to listOf(5401, 5402, 5403, 5404, 5405, 5406),
    "Kid Upper Movers" to listOf(5601, 5602, 5603, 5604, 5605, 5606),
    "Kid Senior" to listOf(1100),
    "Kid Flyers" to listOf(5801, 5802, 5803, 5804, 5805, 5806),
    "Kid Upper Flyers" to listOf(6001, 6002, 6003, 6004, 6005, 6006),
    "Kid Advance" to listOf(6201, 6202, 6203, 6204, 6205, 6206),
    "Beginner" to listOf(0, 2001, 2002, 2003, 2004, 2005, 2006),
    "Elementary" to listOf(50, 2201, 2202, 2203, 2204, 2205, 2206),
    "Pre-Intermediate" to listOf(100, 2401, 2402, 2403, 2404, 2405, 2406),
    "Lower-Intermediate" to listOf(2601, 2602, 2603, 2604, 2605, 2606),
    "Intermediate" to listOf(200, 2801, 2802, 2803, 2804, 2805, 2806),
    "Upper Intermediate" to listOf(3001, 3002, 3003, 3004, 3005, 3006),
    "Pre-Advanced" to listOf(3201, 3202, 3203, 3204, 3205, 3206),
    "Advance" to listOf(300, 3401, 3402, 3403, 3404, 3405, 3406),
    "Mastery" to listOf(3601, 3602, 3603, 3604, 3605, 3606)
)

/**
 * Returns the level name plus the code's last digit. For example, 5203 gives "Kid Upper
 * Starters 3" and 1000 gives "Kid Junior 0". Returns "" when no list contains the code.
 */
fun Int?.prepareLevelRecommendLevel(): String {
    // mapOf keeps insertion order, so a code listed under two names would take the upper one; as
    // listed, every code appears only once.
    for (next in recommendLevel.entries) {
        // A null receiver reaches contains here. If it is not found, the result is "".
        if (next.value.contains(this)) {
            // last digit of the level code
            val charAt = this.toString().last()
            // Example: 2403 is found under Pre-Intermediate, its string ends in '3', and the
            // result is "Pre-Intermediate 3"; 300 gives "Advance 0".
            return next.key + " " + charAt
        }
    }
    return ""
}
