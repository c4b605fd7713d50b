package com.dornevia.mod.room

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dornevia.mod.room.databinding.RoomFragmentBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to RoomFragmentBinding.inflate with arity 3; the JVM signature string must
 * match the generated binding's static inflate exactly.
 */
private object RoomFragmentInflater : FunctionReferenceImpl(
    3,
    RoomFragmentBinding::class.java,
    "inflate",
    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/dornevia/mod/room/databinding/RoomFragmentBinding;",
    0
), Function3<LayoutInflater, ViewGroup, Boolean, RoomFragmentBinding> {
    override fun invoke(
        p0: LayoutInflater,
        p1: ViewGroup?,
        p2: Boolean
    ): RoomFragmentBinding {
        // The third argument is the attachToParent flag passed straight through to the generated
        // inflate.
        return RoomFragmentBinding.inflate(p0, p1, p2)
    }
}
