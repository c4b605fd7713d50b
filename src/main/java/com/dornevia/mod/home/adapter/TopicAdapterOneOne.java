/*
 * Adapts a TopicItemOneOne list into talking-type headers, level headers and topic rows inside one
 * RecyclerView. The view type of each position is the layout id for its subtype.
 * onCreateViewHolder maps that id to a binding and holder, and onBindViewHolder binds only when
 * holder class and item subtype agree. Updates are diffed by ListAdapter, treating same-subtype
 * items as the same item and comparing them with equals. Topic rows get the outline-vocab click
 * callback supplied at construction.
 */
package com.dornevia.mod.home.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import kotlin.jvm.functions.Function1;

import com.dornevia.mod.extensions.ViewKt;
import com.dornevia.mod.home.R;
import com.dornevia.mod.home.databinding.ItemSectionLevelBinding;
import com.dornevia.mod.home.databinding.ItemSectionTalkingTypeBinding;
import com.dornevia.mod.home.databinding.ItemTopicBinding;
import com.dornevia.mod.home.model.TopicItemOneOne;
import com.dornevia.mod.model.Topic;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import kotlin.Unit;

public final class TopicAdapterOneOne extends ListAdapter<TopicItemOneOne, RecyclerView.ViewHolder> {

    /**
     * Handed unchanged to each TopicViewHolder, which passes it the Topic of the row that was
     * clicked.
     */
    private final Function1<Topic, Unit> onClickOutlineVocab;

    public TopicAdapterOneOne(Function1<? super Topic, Unit> onClickOutlineVocab) {
        super(new ItemDiffCallback());
        // Casting away the wildcard gives the field the concrete Function1<Topic, Unit> type used
        // when creating holders.
        this.onClickOutlineVocab = (Function1<Topic, Unit>) onClickOutlineVocab;
    }

    @Override
    public int getItemViewType(int position) {
        // The returned layout id is reused as the view type, and it is also the value
        // TopicListDecoration tests to tell headers from rows.
        TopicItemOneOne currentItem = getItem(position);
        if (currentItem instanceof TopicItemOneOne.SectionLevel) {
            return R.layout.item_section_level;
        }
        if (currentItem instanceof TopicItemOneOne.SectionTalkingType) {
            return R.layout.item_section_talking_type;
        }
        if (currentItem instanceof TopicItemOneOne.TopicData) {
            return R.layout.item_topic;
        }
        // An unhandled subtype of TopicItemOneOne throws rather than falling back to some layout.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopicItemOneOne currentItem = getItem(position);
        if (holder instanceof TopicSectionTalkingTypeViewHolder) {
            // The holder class decides the branch. The cast to the item subtype is guarded, so a
            // wrong pairing yields null and nothing is bound.
            TopicItemOneOne.SectionTalkingType sectionTalkingType = currentItem instanceof TopicItemOneOne.SectionTalkingType ? (TopicItemOneOne.SectionTalkingType) currentItem : null;
            if (sectionTalkingType != null) {
                int talkingType = sectionTalkingType.getTalkingType();
                ((TopicSectionTalkingTypeViewHolder) holder).bind(talkingType);
            }
        } else if (holder instanceof TopicSectionLevelViewHolder) {
            TopicItemOneOne.SectionLevel sectionLevel = currentItem instanceof TopicItemOneOne.SectionLevel ? (TopicItemOneOne.SectionLevel) currentItem : null;
            if (sectionLevel != null) {
                String levelName = sectionLevel.getName();
                // A level header whose name is null keeps whatever text the recycled view already
                // had.
                if (levelName != null) {
                    ((TopicSectionLevelViewHolder) holder).bind(levelName);
                }
            }
        } else if (holder instanceof TopicViewHolder) {
            TopicItemOneOne.TopicData topicData = currentItem instanceof TopicItemOneOne.TopicData ? (TopicItemOneOne.TopicData) currentItem : null;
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
        } else if (viewType == R.layout.item_section_level) {
            ItemSectionLevelBinding binding = ItemSectionLevelBinding.inflate(ViewKt.inflater(parent), parent, false);
            viewHolder = new TopicSectionLevelViewHolder(binding);
        } else {
            ItemTopicBinding binding = ItemTopicBinding.inflate(ViewKt.inflater(parent), parent, false);
            Function1<Topic, Unit> onClickOutlineVocab = this.onClickOutlineVocab;
            viewHolder = new TopicViewHolder(binding, onClickOutlineVocab);
        }
        return viewHolder;
    }

    private static final class ItemDiffCallback extends DiffUtil.ItemCallback<TopicItemOneOne> {
        @Override
        public boolean areItemsTheSame(TopicItemOneOne oldItem, TopicItemOneOne newItem) {
            // Only the subtype is compared, so for example a SectionLevel replaced by another
            // SectionLevel is treated as the same item. DiffUtil then calls areContentsTheSame and
            // rebinds it if the two differ.
            if (newItem instanceof TopicItemOneOne.SectionTalkingType && oldItem instanceof TopicItemOneOne.SectionTalkingType) {
                return true;
            } else if (newItem instanceof TopicItemOneOne.SectionLevel && oldItem instanceof TopicItemOneOne.SectionLevel) {
                return true;
            } else if (newItem instanceof TopicItemOneOne.TopicData && oldItem instanceof TopicItemOneOne.TopicData) {
                return true;
            }
            return false;
        }

        @Override
        public boolean areContentsTheSame(TopicItemOneOne oldItem, TopicItemOneOne newItem) {
            // Relies on the item classes' equals; identical content means the row is not rebound.
            return Objects.equals(oldItem, newItem);
        }

    }
}
