package com.dornevia.mod.room.emotion;

import androidx.recyclerview.widget.DiffUtil;

import intrinsics.Checks;

/**
 * Identity compares pack ids with pack ids and item ids with item ids; a pack and an item are
 * never treated as the same item, even when their ids match.
 */
public final class EmotionDiffCallback extends DiffUtil.ItemCallback<EmotionUI> {
    @Override
    public boolean areItemsTheSame(EmotionUI oldItem, EmotionUI newItem) {
        Checks.checkNotNullParameter(oldItem, "oldItem");
        Checks.checkNotNullParameter(newItem, "newItem");
        if ((oldItem instanceof EmotionUI.EmotionPack) && (newItem instanceof EmotionUI.EmotionPack)) {
            return Checks.areEqual(((EmotionUI.EmotionPack) oldItem).getId(), ((EmotionUI.EmotionPack) newItem).getId());
        }
        if ((oldItem instanceof EmotionUI.EmotionItem) && (newItem instanceof EmotionUI.EmotionItem)) {
            return Checks.areEqual(((EmotionUI.EmotionItem) oldItem).getItem().getId(), ((EmotionUI.EmotionItem) newItem).getItem().getId());
        }
        // Items of mixed or unknown kinds are always treated as different.
        return false;
    }

    @Override
    public boolean areContentsTheSame(EmotionUI oldItem, EmotionUI newItem) {
        Checks.checkNotNullParameter(oldItem, "oldItem");
        Checks.checkNotNullParameter(newItem, "newItem");
        // Relies on EmotionUI equality, so any field that affects the display must take part in
        // equals.
        return Checks.areEqual(oldItem, newItem);
    }
}
