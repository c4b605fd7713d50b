/*
 * Holds the navigation arguments for CommentSuggestionDialog and converts them to and from a
 * Bundle under the keys "periodical" and "userId". toBundle stores the periodical as Parcelable
 * when PeriodicalUi implements that interface, and as Serializable otherwise. fromBundle reads it
 * back and throws when either key is absent or the periodical is null.
 */
package com.dornevia.mod.level.dialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dornevia.mod.model.PeriodicalUi
import java.io.Serializable

public data class CommentSuggestionDialogArgs(
    public val periodical: PeriodicalUi,
    public val userId: Int,
) : NavArgs {
    @Suppress("CANNOT_CHECK_FOR_ERASED")
    public fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(PeriodicalUi::class.java)) {
            result.putParcelable("periodical", this.periodical as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PeriodicalUi::class.java)) {
            result.putSerializable("periodical", this.periodical as Serializable)
        } else {
            throw UnsupportedOperationException(PeriodicalUi::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putInt("userId", this.userId)
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): CommentSuggestionDialogArgs {
            // Uses this class's loader so the stored periodical can be unmarshalled when it is
            // read.
            bundle.setClassLoader(CommentSuggestionDialogArgs::class.java.classLoader)
            val value: PeriodicalUi?
            if (bundle.containsKey("periodical")) {
                if (Parcelable::class.java.isAssignableFrom(PeriodicalUi::class.java) ||
                        Serializable::class.java.isAssignableFrom(PeriodicalUi::class.java)) {
                    // bundle.get returns the stored object as is, so the same cast serves both the
                    // Parcelable and the Serializable path.
                    value = bundle.get("periodical") as PeriodicalUi?
                } else {
                    throw UnsupportedOperationException(PeriodicalUi::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (value == null) {
                    throw IllegalArgumentException("Argument \"periodical\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"periodical\" is missing and does not have an android:defaultValue")
            }
            // userId has no default value, so a missing key throws rather than falling back to
            // zero.
            if (bundle.containsKey("userId")) {
                val userId: Int = bundle.getInt("userId")
                return CommentSuggestionDialogArgs(value, userId)
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
