/*
 * Supplies the pages of a ViewPager2 for one topic from a fragment list that is built once in the
 * constructor. An outline page comes first when the topic has outlines, using the IELTS variant or
 * the room variant. A vocabulary page follows when the topic has vocabs. The list can therefore
 * hold zero, one or two fragments, and the page count and every lookup read that same list.
 */
package com.dornevia.mod.room.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.dornevia.mod.model.Topic;
import com.dornevia.mod.vocabOutline.OutlineIeltsFragment;
import com.dornevia.mod.vocabOutline.OutlineRoomFragment;
import com.dornevia.mod.vocabOutline.VocabFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RoomContentAdapter extends FragmentStateAdapter {
    private final List<Fragment> fragments;

    @Override
    public Fragment createFragment(int position) {
        // Returns the instance built earlier and does not create a new one; position must be below
        // getItemCount, or get throws.
        return this.fragments.get(position);
    }

    @Override
    public int getItemCount() {

        return this.fragments.size();
    }

    public final Fragment getFragment(int position) {
        return this.fragments.get(position);
    }

    public RoomContentAdapter(Fragment fa,Topic topic) {
        super(fa);
        // The list must exist before the checks below add fragments to it.
        this.fragments = new ArrayList<>();
        Intrinsics.checkNotNullParameter(fa, "fa");
        Intrinsics.checkNotNullParameter(topic, "topic");
        // Null or empty outlines add no outline page, so the vocab page becomes position 0.
        if (topic.getOutlines()!=null) {
            Collection outlines = topic.getOutlines();
            Intrinsics.checkNotNull(outlines);
            if (!outlines.isEmpty()) {
                List<Fragment> fragmentList = this.fragments;
                Fragment fragment;

                // isIELTS picks the outline fragment type; both variants receive the whole topic.
                if (topic.isIELTS()) {
                    fragment = OutlineIeltsFragment.Companion.newInstance(topic);
                } else {
                    fragment = OutlineRoomFragment.Companion.newInstance(topic);
                }

                fragmentList.add(fragment);
            }
        }

        // Null or empty vocabs add no vocab page, so a topic that has neither leaves the adapter
        // with zero pages.
        if (topic.getVocabs() != null) {
            Collection vocabs = topic.getVocabs();
            Intrinsics.checkNotNull(vocabs);
            if (!vocabs.isEmpty()) {
                this.fragments.add(VocabFragment.Companion.newInstance(topic));
            }
        }

    }


    public final List<Fragment> getFragments() {
        // Returns the live list, not a copy, so any change made through it changes which pages the
        // adapter serves.
        return fragments;
    }
}
