/*
 * Models a section that owns a list of scores and tracks which one is chosen. mapScoreItem updates
 * each score's flag and then recomputes the section's own flag from them.
 */
package com.dornevia.mod.model

import java.io.Serializable

data class SectionEntity(
        val section_id: Int? = null,
        var name: String? = null,
        var isSelected: Boolean = false,
        var scores: ArrayList<ScoreEntity> = arrayListOf(),
) : Serializable {
    fun mapScoreItem(id: Int?): ArrayList<ScoreEntity> {
        // The mapping result is discarded and serves only to set flags. With scores 1, 2, 3 and id
        // 2, only score 2 ends up selected. A null id selects every score whose id is null.
        scores.mapIndexed { index, it ->
            scores[index].isSelected = it.id == id
        }
        checkIsSelected()
        // The same list instance is returned, so callers see the updated flags.
        return scores
    }

    // The section counts as selected when any of its scores is selected.
    private fun checkIsSelected() {
        this.isSelected = if (scores.isNotEmpty()) {
            scores.any { it.isSelected == true }
        } else {
            false
        }
    }
}
