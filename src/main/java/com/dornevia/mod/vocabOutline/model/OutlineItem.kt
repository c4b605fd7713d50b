/*
 * Gives each row kind of the outline list one subclass of a sealed type, so a when over rows must
 * handle all four. Part and OutlineNumber are tab entries held inside Parts and OutlinesOfPart,
 * not rows; selected defaults to false.
 */
package com.dornevia.mod.vocabOutline.model

import com.dornevia.mod.model.Outline
import com.dornevia.mod.model.OutlineExtra

/**
 * The rows of the IELTS outline list: the part tabs, the outline tabs of the chosen part, and the
 * question and answers of the chosen outline.
 */
sealed class OutlineItem {

    /** The part tab row. */
    data class Parts(val list: List<Part>) : OutlineItem()

    /** The outline tab row of one part, with the extra that the guide link opens. */
    data class OutlinesOfPart(
        val list: List<OutlineNumber>,
        val outlineExtra: OutlineExtra? = null,
    ) : OutlineItem()

    /**
     * The chosen outline's question.
     */
    data class Question(val content: String) : OutlineItem()

    /**
     * The chosen outline's answers, in list order.
     */
    data class Answer(val answers: List<String>) : OutlineItem()

    /** One part tab and the outlines of that part. */
    data class Part(val part: Int, val outlines: List<Outline>, val selected: Boolean = false)

    /** One outline tab. */
    data class OutlineNumber(val number: Int, val outline: Outline, val selected: Boolean = false)
}
