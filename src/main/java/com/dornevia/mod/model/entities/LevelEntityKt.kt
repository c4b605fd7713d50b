/*
 * Builds the stored assessment entity from its remote form and reads its quick assessment buckets.
 * toEntity swaps every level id for the Level object with that id in the supplied list, so that
 * list must be loaded before conversion. The two getters then read the entity's quick_assessment
 * map by fixed key.
 */
@file:JvmName("LevelEntityKt")

package com.dornevia.mod.model.entities

import com.dornevia.mod.model.Level
import com.dornevia.mod.model.remote.RateComment
import com.dornevia.mod.model.remote.UserAssessment

/**
 * Returns the "good_at" bucket of the quick assessment, or null when the map is null or has no
 * such key.
 */
fun UserAssessmentEntity.getQuickAs_GoodAt(): List<RateComment>? {
    // Both getters read the map that toEntity copied from the remote object; a key spelled
    // differently reads as null, the same as a missing bucket.
    return quick_assessment?.get("good_at")
}

/**
 * Returns the "need_to_improve" bucket of the quick assessment, or null when the map is null
 * or has no such key.
 */
fun UserAssessmentEntity.getQuickAs_NeedImprove(): List<RateComment>? {
    return quick_assessment?.get("need_to_improve")
}

/**
 * Converts a remote assessment into an entity, resolving level ids against the given levels.
 * Current and next level become null when no id matches, but an unmatched id in the adult or
 * kid lists fails at the !! check.
 */
fun UserAssessment.toEntity(room_id: String, levels: List<Level>): UserAssessmentEntity {
    // Each lookup takes the last level in the list whose id matches
    val currentLevel = levels.findLast { it.id == current_level }
    // Searches from the end so that, with duplicate ids, the last matching level wins, the
    // same as for the current level.
    val nextLevel = levels.findLast { it.id == next_level }
    // A null id list stays null in the entity rather than turning into an empty list; an empty
    // id list gives an empty list.
    val adultLevelList = adult_levels?.map { adultId ->
        // A list id with no matching level is not skipped; this check stops the
        // conversion, so the levels passed in must cover every adult id.
        levels.findLast { it.id == adultId }!!
    }
    // Example: kid ids [a, b], both present in levels, give [level a, level b] in id order, not in
    // the order of the levels list.
    val kidLevelList = kid_levels?.map { kidId ->
        // Same rule as for adult levels: every kid id must match some level in the list.
        levels.findLast { it.id == kidId }!!
    }
    // The periodical and quick assessment values are passed through unchanged from the remote
    // object.
    return UserAssessmentEntity(room_id, user_id, user_name, user_avatar, rate_type, currentLevel, nextLevel, adultLevelList, kidLevelList, periodical_assessment, quick_assessment)
}
