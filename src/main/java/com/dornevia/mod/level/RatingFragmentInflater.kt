/*
 * Stateless function object with the same shape as RatingFragmentBinding.inflate, so the binding
 * inflater can be passed wherever such a three-argument function is expected.
 */
package com.dornevia.mod.level

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornevia.mod.level.databinding.RatingFragmentBinding

internal object RatingFragmentInflater : (LayoutInflater, ViewGroup?, Boolean) -> RatingFragmentBinding {

    /**
     * isAttached is forwarded as the attach-to-parent flag of the view binding inflate call.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, isAttached: Boolean) =
        RatingFragmentBinding.inflate(inflater, parent, isAttached)
}
