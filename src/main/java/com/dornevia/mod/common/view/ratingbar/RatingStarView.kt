/*
 * Rating bar fixed to five stars in steps of one that reports only changes made by the user.
 */
package com.dornevia.mod.common.view.ratingbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/** Five whole stars; rating is the number of stars lit. */
class RatingStarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatRatingBar(context, attrs) {

    init {
        // Set in init, after the attributes are read, so these values override numStars and
        // stepSize given in XML.
        numStars = 5
        stepSize = 1f
    }

    /** Called with the new rating when the user picks a star. */
    fun setOnStarConfirmListener(listener: (Float) -> Unit) {
        // fromUser filters out changes made through setRating in code.
        setOnRatingBarChangeListener { _, rating, fromUser -> if (fromUser) listener(rating) }
    }
}
