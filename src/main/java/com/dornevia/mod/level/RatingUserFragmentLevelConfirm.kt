/*
 * Sets up the view pager from the confirmation levels first, then renders the confirmation UI from
 * that same list.
 */
package com.dornevia.mod.level

import com.dornevia.mod.level.model.LevelConfirm

internal fun RatingUserFragment.onLevelConfirmListLoaded(levels: List<LevelConfirm>) {
    showViewPager(levels)
    renderConfirmUI(levels)
}
