/*
 * Handles a section change on a page: it passes the page position and section parameters to the
 * fragment.
 */
package com.dornevia.mod.level

import com.dornevia.mod.domain.level.SectionParams

internal class ReviewPageSectionHandler(private val fragment: RatingUserFragment) :
    (Int, SectionParams) -> Unit {

    override fun invoke(position: Int, sectionParams: SectionParams) {
        fragment.prepareData(position, sectionParams)
        // Runs after prepareData, so the check sees whatever that call stored.
        fragment.checkStatusButtonNext()
    }
}
