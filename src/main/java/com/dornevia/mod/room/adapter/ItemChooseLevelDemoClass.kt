/*
 * Row model for the level picker: a section Title, or a Level wrapping one topic with its
 * selection flag.
 */
package com.dornevia.mod.room.adapter

import com.dornevia.mod.model.entities.demoClass.TopicDemoClass

sealed class ItemChooseLevelDemoClass {
    data class Level(val level: TopicDemoClass, val isSelected: Boolean = false) : ItemChooseLevelDemoClass()

    data class Title(val text: String) : ItemChooseLevelDemoClass()
}
