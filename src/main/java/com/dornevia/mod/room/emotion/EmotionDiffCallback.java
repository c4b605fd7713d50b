/*
 * DiffUtil callback for the emotion list, which mixes pack headers and emotion items. It matches
 * items by id only within the same subtype and compares contents with equals.
 */
package com.dornevia.mod.room.emotion;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class EmotionDiffCallback extends DiffUtil.ItemCallback<EmotionUI> {
    @Override
    public boolean areItemsTheSame(EmotionUI oldItem, EmotionUI newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        if ((oldItem instanceof EmotionUI.EmotionPack) && (newItem instanceof EmotionUI.EmotionPack)) {
            return Intrinsics.areEqual(((EmotionUI.EmotionPack) oldItem).getId(), ((EmotionUI.EmotionPack) newItem).getId());
        }
        if ((oldItem instanceof EmotionUI.EmotionItem) && (newItem instanceof EmotionUI.EmotionItem)) {
            return Intrinsics.areEqual(((EmotionUI.EmotionItem) oldItem).getItem().getId(), ((EmotionUI.EmotionItem) newItem).getItem().getId());
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(EmotionUI oldItem, EmotionUI newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
