package com.dornevia.mod.level

import com.dornevia.mod.level.state.ConfirmedRating

/**
 * Each confirmed rating counts as one finished page, so the count is the index of the next page.
 */
internal fun RatingUserFragment.onConfirmedRatings(ratings: List<ConfirmedRating>) {
    val confirmedCount = ratings.size
    // Without an adapter this falls back to one page, so only zero confirmations moves the pager.
    val numberOfPage = binding.viewPager2.adapter?.itemCount ?: 1
    // Move to the first page that has not been confirmed yet
    if (confirmedCount < numberOfPage) {
        binding.viewPager2.setCurrentItem(confirmedCount)
    }
}
