/*
 * Feeds one RecyclerView a mixed list of time headers, talking-type headers and topic rows from
 * TopicItemGroup items. getItemViewType returns the layout id of the subtype, onCreateViewHolder
 * inflates the matching binding and holder from that id, and onBindViewHolder checks the holder
 * and item types before binding. List updates go through ListAdapter with a diff callback that
 * matches items only by subtype. A click callback given at construction is handed to every topic
 * row holder.
 */
package com.dornevia.mod.home.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import kotlin.jvm.functions.Function1;

import com.dornevia.mod.extensions.ViewKt;
import com.dornevia.mod.home.R;
import com.dornevia.mod.home.databinding.ItemSectionTalkingTypeBinding;
import com.dornevia.mod.home.databinding.ItemSectionTimeBinding;
import com.dornevia.mod.home.databinding.ItemTopicBinding;
import com.dornevia.mod.home.model.TopicItemGroup;
import com.dornevia.mod.model.Topic;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Unit;

public final class TopicAdapterGroups extends ListAdapter<TopicItemGroup, RecyclerView.ViewHolder> {

    /**
     * Shared by every TopicViewHolder this adapter creates; it receives the Topic of the clicked
     * row.
     */
    private final Function1<Topic, Unit> onClickOutlineVocab;

    public TopicAdapterGroups(Function1<? super Topic, Unit> onClickOutlineVocab) {
        super(new ItemDiffCallback());
        // The unchecked cast drops the wildcard so the field matches the type TopicViewHolder's
        // constructor takes.
        this.onClickOutlineVocab = (Function1<Topic, Unit>) onClickOutlineVocab;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the layout resource id as the view type lets onCreateViewHolder pick the binding
        // straight from it.
        TopicItemGroup currentItem = getItem(position);
        if (currentItem instanceof TopicItemGroup.SectionTime) {
            return R.layout.item_section_time;
        }
        if (currentItem instanceof TopicItemGroup.SectionTalkingType) {
            return R.layout.item_section_talking_type;
        }
        if (currentItem instanceof TopicItemGroup.TopicData) {
            return R.layout.item_topic;
        }
        // Any TopicItemGroup subtype other than the three handled here throws instead of getting a
        // view type.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicItemGroup currentItem = getItem(position);
        // Dispatch is by holder class, then the item is checked for the matching subtype. A
        // mismatch or a null topic skips binding and leaves the holder as it was.
        if (holder instanceof TopicSectionTalkingTypeViewHolder) {
            TopicItemGroup.SectionTalkingType sectionTalkingType = currentItem instanceof TopicItemGroup.SectionTalkingType ? (TopicItemGroup.SectionTalkingType) currentItem : null;
            if (sectionTalkingType != null) {
                int talkingType = sectionTalkingType.getTalkingType();
                ((TopicSectionTalkingTypeViewHolder) holder).bind(talkingType);
            }
        } else if (holder instanceof TopicSectionTimeViewHolder) {
            TopicItemGroup.SectionTime sectionTime = currentItem instanceof TopicItemGroup.SectionTime ? (TopicItemGroup.SectionTime) currentItem : null;
            if (sectionTime != null) {
                ((TopicSectionTimeViewHolder) holder).bind(sectionTime);
            }
        } else if (holder instanceof TopicViewHolder) {
            TopicItemGroup.TopicData topicData = currentItem instanceof TopicItemGroup.TopicData ? (TopicItemGroup.TopicData) currentItem : null;
            if (topicData != null) {
                Topic topic = topicData.getTopic();
                if (topic != null) {
                    ((TopicViewHolder) holder).bind(topic);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == R.layout.item_section_talking_type) {
            ItemSectionTalkingTypeBinding binding = ItemSectionTalkingTypeBinding.inflate(ViewKt.inflater(parent), parent, false);
            viewHolder = new TopicSectionTalkingTypeViewHolder(binding);
        } else if (viewType == R.layout.item_section_time) {
            ItemSectionTimeBinding binding = ItemSectionTimeBinding.inflate(ViewKt.inflater(parent), parent, false);
            viewHolder = new TopicSectionTimeViewHolder(binding);
        } else {
            ItemTopicBinding binding = ItemTopicBinding.inflate(ViewKt.inflater(parent), parent, false);
            Function1<Topic, Unit> onClickOutlineVocab = this.onClickOutlineVocab;
            viewHolder = new TopicViewHolder(binding, onClickOutlineVocab);
        }
        return viewHolder;
    }

    private static final class ItemDiffCallback extends DiffUtil.ItemCallback<TopicItemGroup> {
        @Override
        public boolean areItemsTheSame(TopicItemGroup oldItem, TopicItemGroup newItem) {
            // Any two items of the same subtype count as the same item, so DiffUtil never reports
            // a move within a subtype. A different header or topic at a position shows up as a
            // content change decided by areContentsTheSame.
            if (newItem instanceof TopicItemGroup.SectionTalkingType && oldItem instanceof TopicItemGroup.SectionTalkingType) {
                return true;
            } else if (newItem instanceof TopicItemGroup.SectionTime && oldItem instanceof TopicItemGroup.SectionTime) {
                return true;
            } else if (newItem instanceof TopicItemGroup.TopicData && oldItem instanceof TopicItemGroup.TopicData) {
                return true;
            }
            return false;
        }

        @Override
        public boolean areContentsTheSame(TopicItemGroup oldItem, TopicItemGroup newItem) {
            // Objects.equals also covers nulls: two nulls are equal and a single null is not.
            return Objects.equals(oldItem, newItem);
        }


    }
}
