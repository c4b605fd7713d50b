/*
 * Pairs a rating user with the levels on offer and any chosen level.
 */
package com.dornevia.mod.room.adapter

import com.dornevia.mod.model.Level
import com.dornevia.mod.model.RatingUser

data class MemberLevelRate(val member: RatingUser, val listLevel: List<Level>, val levelSelected: Level? = null)
