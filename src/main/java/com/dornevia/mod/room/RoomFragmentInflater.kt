/*
 * Passes the inflater, optional parent and attach flag unchanged to the generated binding's
 * inflate, so inflation can be handed over as a function value.
 */
package com.dornevia.mod.room

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornevia.mod.room.databinding.RoomFragmentBinding

/**
 * Function of arity 3 that calls RoomFragmentBinding.inflate.
 */
private object RoomFragmentInflater : (LayoutInflater, ViewGroup?, Boolean) -> RoomFragmentBinding {
    override fun invoke(
        p0: LayoutInflater,
        p1: ViewGroup?,
        p2: Boolean
    ): RoomFragmentBinding {
        // The Boolean decides whether the root is attached to the parent right away.
        return RoomFragmentBinding.inflate(p0, p1, p2)
    }
}
