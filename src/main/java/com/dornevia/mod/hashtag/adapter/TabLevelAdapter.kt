/*
 * Lists hashtag level tabs, each showing a level name and topic count, and passes taps to
 * onClickTab with the position and level. Items are diffed by level id. When only the selected
 * flag differs, the diff callback puts the new item in a Bundle payload, and the payload bind
 * restyles the existing holder through select without a full bind. Selection state lives in the
 * submitted TabLevelItem list.
 */
package com.dornevia.mod.hashtag.adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.common.extensions.setOnSingleClickListener
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.inflater
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.hashtag.R
import com.dornevia.mod.hashtag.databinding.ItemTabLevelBinding
import com.dornevia.mod.model.entities.HashtagLevel

class TabLevelAdapter(
    private val onClickTab: (Int, HashtagLevel) -> Unit,
) : ListAdapter<TabLevelItem, TabLevelAdapter.TabLevelViewHolder>(
    object : DiffUtil.ItemCallback<TabLevelItem>() {
        /**
         * Tabs match by level id, so two items whose topic_level is null are treated as the same
         * tab.
         */
        override fun areItemsTheSame(oldItem: TabLevelItem, newItem: TabLevelItem) =
            oldItem.topicGroupByLevel.topic_level?.id == newItem.topicGroupByLevel.topic_level?.id

        override fun areContentsTheSame(oldItem: TabLevelItem, newItem: TabLevelItem) =
            oldItem == newItem

        // Only a change of the selection is delivered as a partial payload.
        override fun getChangePayload(oldItem: TabLevelItem, newItem: TabLevelItem) = Bundle().apply {
            // An unchanged selection leaves the Bundle empty, and takeIf turns that into null, so
            // RecyclerView does a full rebind instead.
            if (newItem.selected != oldItem.selected) {
                putSerializable(TAB_SELECT_CHANGED, newItem)
            }
        }.takeIf { !it.isEmpty }
    },
) {

    // The layout id doubles as the view type.
    override fun getItemViewType(position: Int) =
        R.layout.item_tab_level

    override fun onBindViewHolder(holder: TabLevelViewHolder, position: Int) =
        holder.bind(getItem(position))

    override fun onBindViewHolder(holder: TabLevelViewHolder, position: Int, payloads: MutableList<Any>) {
        // No payload means a full bind through the two-argument overload.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the newest payload is read, and if it lacks the selection key the holder is
            // left as it is.
            val tabItem = (payloads.last() as Bundle).getSerializable(TAB_SELECT_CHANGED)
                ?.takeIf { it is TabLevelItem }
                ?.let { it as TabLevelItem }
            tabItem?.let { holder.select(it.selected) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = TabLevelViewHolder(
        ItemTabLevelBinding.inflate(parent.inflater(), parent, false),
    )

    inner class TabLevelViewHolder(private val binding: ItemTabLevelBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(tab: TabLevelItem) {
            // The position is read when the tab is clicked, not when it is bound, while the level
            // comes from the item captured at bind time.
            itemView.setOnSingleClickListener { onClickTab(bindingAdapterPosition, tab.topicGroupByLevel) }
            binding.title.text = tab.topicGroupByLevel.topic_level?.name
            val topic_count = tab.topicGroupByLevel.topic_count
            // The count both picks the plural form and fills the placeholder, so 1 may give the
            // singular string and 5 the plural one.
            binding.topicCount.text = itemView.resources.getQuantityString(R.plurals.hashtag_topic_count, topic_count, topic_count)
            select(tab.selected)
        }

        // Shared by full binds and selection payloads, and the topic count shows only on the
        // selected tab.
        fun select(selected: Boolean) {
            binding.tabLevelLayout.setBackgroundResource(
                if (selected) R.drawable.bg_tab_level_selected else R.drawable.bg_tab_level
            )
            if (selected) binding.topicCount.visible() else binding.topicCount.gone()
        }

        fun unbind() {
            binding.topicCount.gone()
            itemView.setOnClickListener(null)
        }
    }

    companion object {
        const val TAB_SELECT_CHANGED = "tab_select_changed"
    }
}
