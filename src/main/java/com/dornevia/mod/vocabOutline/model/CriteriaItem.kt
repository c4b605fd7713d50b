/*
 * Criteria list entries are of two kinds: a name heading or a guidance entry.
 */
package com.dornevia.mod.vocabOutline.model

import com.dornevia.mod.model.Guidance

sealed class CriteriaItem {
    data class CriName(val name: String) : CriteriaItem()

    data class CriGuidance(
        val guidance: Guidance
    ) : CriteriaItem()
}
