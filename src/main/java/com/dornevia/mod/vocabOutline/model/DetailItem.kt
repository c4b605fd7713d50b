/*
 * Serializable set of detail entries: a numbered part with an optional extra, or an outline with
 * its position.
 */
package com.dornevia.mod.vocabOutline.model

import com.dornevia.mod.model.Outline
import com.dornevia.mod.model.OutlineExtra

import java.io.Serializable

sealed class DetailItem : Serializable {
    data class OutIETLPart(
        val partNumber: Int,
        val outlineExtra: OutlineExtra? = null,
    ) : DetailItem()

    data class Out(
        val position: Int,
        val outline: Outline
    ) : DetailItem()
}
