/*
 * Describes navigation from the rating screen to the comment suggestion dialog. The companion
 * factory returns a NavDirections whose action id selects the route. Each time the arguments are
 * read, a Bundle is built with the keys "periodical" and "userId", and the dialog must read its
 * arguments under those same keys.
 */
package com.dornevia.mod.level

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dornevia.mod.model.PeriodicalUi
import com.dornevia.mod.navigation.R
import java.io.Serializable

class RatingUserFragmentDirections private constructor() {
  data class ActionRatingUserFragmentToCommentSuggestionDialog(
    val periodical: PeriodicalUi,
    val userId: Int
  ) : NavDirections {
    override val actionId: Int
      get() = R.id.action_ratingUserFragment_to_commentSuggestionDialog

    override val arguments: Bundle
      get() {
      val result = Bundle()
      // Checks Parcelable before Serializable, so a PeriodicalUi that implements both is stored as
      // a Parcelable.
      if (Parcelable::class.java.isAssignableFrom(PeriodicalUi::class.java)) {
        result.putParcelable("periodical", this.periodical as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(PeriodicalUi::class.java)) {
        result.putSerializable("periodical", this.periodical as Serializable)
      } else {
        // Building the arguments fails here, when they are read, if PeriodicalUi can be neither
        // parcelled nor serialized.
        throw UnsupportedOperationException(PeriodicalUi::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putInt("userId", this.userId)
      return result
    }
  }

  companion object {
    fun actionRatingUserFragmentToCommentSuggestionDialog(periodical: PeriodicalUi, userId: Int):
        NavDirections = ActionRatingUserFragmentToCommentSuggestionDialog(periodical, userId)
  }
}
