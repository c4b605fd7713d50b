/*
 * Pairs a vocabulary entry with whether its row is expanded.
 */
package com.dornevia.mod.vocabOutline.adapter

import com.dornevia.mod.model.Vocabulary

data class VocabSelectable(
    val vocab: Vocabulary,
    val isSelected: Boolean
)
