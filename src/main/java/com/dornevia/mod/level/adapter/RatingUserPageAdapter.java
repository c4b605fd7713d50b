/*
 * Shows one fragment per LevelConfirm entry in a ViewPager2, keyed by the entry's user id. update
 * diffs the old and new lists with PagerDiffUtil, replaces the contents of the single backing
 * list, and then replays the diff to the adapter as insert, remove, move and change notifications.
 * getItemId and containsItem both report user ids, so the fragment state adapter can tell which
 * page fragments it still needs.
 */
package com.dornevia.mod.level.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dornevia.mod.level.RatingUserPageFragment;
import com.dornevia.mod.level.model.LevelConfirm;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class RatingUserPageAdapter extends FragmentStateAdapter {

    /**
     * Compares two LevelConfirm lists: items count as the same entry when their user ids match,
     * and as unchanged when the whole objects are equal.
     */
    public static final class PagerDiffUtil extends DiffUtil.Callback {
        private final List<LevelConfirm> newList;
        private final List<LevelConfirm> oldList;

        public PagerDiffUtil(List<LevelConfirm> oldList, List<LevelConfirm> newList) {
            super();
            Intrinsics.checkNotNullParameter(oldList, "oldList");
            Intrinsics.checkNotNullParameter(newList, "newList");
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // For example, user 7 at old position 0 and new position 2 counts as the same item;
            // with move detection on, that becomes a move, and areContentsTheSame then decides
            // whether a change is also reported.
            return this.oldList.get(oldItemPosition).getUser().getUser_id() == this.newList.get(newItemPosition).getUser().getUser_id();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
        }

        @Override
        public int getOldListSize() {
            return this.oldList.size();
        }

        @Override
        public int getNewListSize() {
            return this.newList.size();
        }

        public enum PayloadKey {
            VALUE
        }
    }

    private final List<LevelConfirm> items;

    public final List<LevelConfirm> getCurrentData() {
        return this.items;
    }

    public final void update(List<LevelConfirm> newItems) {
        Intrinsics.checkNotNullParameter(newItems, "newItems");
        // PagerDiffUtil keeps a reference to this.items itself, not a copy, so the diff has to be
        // computed before the clear and addAll below; otherwise the old side would already read as
        // the new list.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new PagerDiffUtil(this.items, newItems), true);
        this.items.clear();
        this.items.addAll(newItems);
        // Dispatched only after the list is replaced, so getItemCount already matches the
        // positions the notifications refer to.
        result.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RatingUserPageFragment createFragment(int position) {
        // The fragment receives only the user id, not the LevelConfirm entry.
        return RatingUserPageFragment.Companion.newInstance(this.items.get(position).getUser().getUser_id());
    }

    @Override
    public long getItemId(int position) {
        // The user id is the page's stable id, so each user id should appear at most once;
        // otherwise two pages would share one id.
        return this.items.get(position).getUser().getUser_id();
    }

    @Override
    public boolean containsItem(long itemId) {
        // A linear scan over the current items; on an empty list it returns false without
        // iterating.
        List<LevelConfirm> list = this.items;
        if (!(list instanceof Collection) || !list.isEmpty()) {
            Iterator<LevelConfirm> it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().getUser().getUser_id() == itemId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Both arguments are checked by Intrinsics, which throws if either is null; the list starts
     * empty until update is first called.
     */
    public RatingUserPageAdapter(FragmentManager fa, Lifecycle lifecycle) {
        super(fa, lifecycle);
        Intrinsics.checkNotNullParameter(fa, "fa");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        this.items = new ArrayList<>();
    }
}
