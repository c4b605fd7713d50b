/*
 * Pairs an outline with a flag marking whether it is selected.
 */
package com.dornevia.mod.vocabOutline.adapter

import com.dornevia.mod.model.Outline

data class OutLineSelectable(
    val outline: Outline,
    val isSelected: Boolean
)
