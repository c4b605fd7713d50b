/*
 * Pairs a Level with whether it is the selected row.
 */
package com.dornevia.mod.room.adapter

import com.dornevia.mod.model.Level

data class LevelSelect(
        val selected: Boolean,
        val level: Level
)
