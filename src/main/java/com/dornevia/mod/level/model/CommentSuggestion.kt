/*
 * Pairs a rate comment with whether it is checked, unchecked by default.
 */
package com.dornevia.mod.level.model

import com.dornevia.mod.model.remote.RateComment

data class CommentSuggestion(
    val rateComment: RateComment, val checked: Boolean = false
)
