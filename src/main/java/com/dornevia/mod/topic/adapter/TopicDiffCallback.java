package com.dornevia.mod.topic.adapter;

import com.dornevia.mod.model.Topic;

import java.util.List;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Diffs the mixed topic list, whose entries are section names (strings) or Topic objects.
 */
public final class TopicDiffCallback extends DiffUtil.Callback {
    private final List<Object> oldList;
    private final List<Object> newList;

    public TopicDiffCallback(List<?> oldList, List<?> newList) {
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        Intrinsics.checkNotNullParameter(newList, "newList");
        // Unchecked casts; the lists are only read, never written, so the element type is not
        // relied on.
        this.oldList = (List<Object>) oldList;
        this.newList = (List<Object>) newList;
    }

    /**
     * Returns the size of the old list.
     *
     * @return The size of the old list.
     */
    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    /**
     * Returns the size of the new list.
     *
     * @return The size of the new list.
     */
    @Override
    public int getNewListSize() {
        return newList.size();
    }

    /**
     * Decides whether two entries represent the same item: two section names (strings),
     * or two topics of the same type.
     *
     * @param oldItemPosition The position of the item in the old list
     * @param newItemPosition The position of the item in the new list
     * @return True if the two items represent the same object or false if they are different.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Reads the new list first; the order has no effect because both checks are symmetric.
        Object o1 = newList.get(newItemPosition);
        Object o2 = oldList.get(oldItemPosition);

        // Any two strings count as the same item, so a renamed section is treated as a content
        // change, not a move. Topics match only by type, so two topics of one type are matched
        // together even if they differ otherwise.
        return o1 instanceof String && o2 instanceof String ||
                o1 instanceof Topic && o2 instanceof Topic &&
                        ((Topic) o1).getType() == ((Topic) o2).getType();
    }


    /**
     * Checks whether two items have the same data, using null-safe equality.
     *
     * @param oldItemPosition The position of the item in the old list
     * @param newItemPosition The position of the item in the new list which replaces the
     *                        oldItem
     * @return True if the contents of the items are the same or false if they are different.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object o1 = newList.get(newItemPosition);
        Object o2 = oldList.get(oldItemPosition);

        // Falls back to equals on the entries, so Topic needs a value equals for unchanged topics
        // to be skipped.
        return Intrinsics.areEqual(o1, o2);
    }


    /**
     * Returns the default change payload of the base callback.
     *
     * @param oldItemPosition The position of the item in the old list
     * @param newItemPosition The position of the item in the new list
     * @return A payload object that represents the change between the two items.
     */
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
