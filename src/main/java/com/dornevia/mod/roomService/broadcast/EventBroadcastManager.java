/*
 * Base BroadcastReceiver that passes every non-null Intent it receives to the block given at
 * construction and ignores the Context. Registering the receiver is left to subclasses such as
 * RoomEvents.
 */
package com.dornevia.mod.roomService.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class EventBroadcastManager extends BroadcastReceiver {
    private final Function1<Intent, Unit> block;

    public EventBroadcastManager(Function1<? super Intent, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        this.block = (Function1<Intent, Unit>) block;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            block.invoke(intent);
        }
    }
}
