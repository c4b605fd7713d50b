/*
 * Rows of a level picker list: section headers and selectable level entries.
 */
package com.dornevia.mod.level.model

import com.dornevia.mod.model.Level

sealed class LevelPickers {
    data class Section(val name: String) : LevelPickers()
    data class LevelItem(val level: Level, val selected: Boolean) : LevelPickers()
}
