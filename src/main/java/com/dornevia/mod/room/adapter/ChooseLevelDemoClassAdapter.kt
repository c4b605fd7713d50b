/*
 * Shows a two-section level picker built from a DemoClassListTopic: a title row and its topic rows
 * for the adult group, then the same for the kid group. setData must run first to fill the list.
 * After that, each tap on a level row calls chooseLevel, which resubmits copies of the current
 * rows with updated isSelected flags. ListAdapter's diff then rebinds only the rows that changed,
 * and the layout resource ids double as view types to pick a title or level holder.
 */
package com.dornevia.mod.room.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import androidx.core.content.ContextCompat

import com.dornevia.mod.common.extensions.loadImage
import com.dornevia.mod.common.extensions.setOnSingleClickListener
import com.dornevia.mod.model.entities.demoClass.DemoClassListTopic
import com.dornevia.mod.room.R
import com.dornevia.mod.room.databinding.ItemChooseLevelDemoClassBinding
import com.dornevia.mod.room.databinding.ItemChooseLevelTitleDemoClassBinding

class ChooseLevelDemoClassAdapter : ListAdapter<ItemChooseLevelDemoClass, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<ItemChooseLevelDemoClass>() {
    // Levels are matched by their name, titles by equality.
    override fun areItemsTheSame(oldItem: ItemChooseLevelDemoClass, newItem: ItemChooseLevelDemoClass): Boolean {
        var oldId: Any? = oldItem
        var newId: Any? = newItem
        if (oldItem is ItemChooseLevelDemoClass.Level && newItem is ItemChooseLevelDemoClass.Level) {
            oldId = oldItem.level.name
            newId = newItem.level.name
        }
        // A Title and a Level never match here, since data-class equality also requires the same
        // type.
        return oldId == newId
    }

    override fun areContentsTheSame(oldItem: ItemChooseLevelDemoClass, newItem: ItemChooseLevelDemoClass) =
        oldItem == newItem

    /**
     * A non-null payload lets RecyclerView rebind the existing holder instead of animating a swap
     * to a new one. The payload itself is not read, because only the two-argument onBindViewHolder
     * is overridden.
     */
    override fun getChangePayload(old: ItemChooseLevelDemoClass, new: ItemChooseLevelDemoClass): Any? {
        return new
    }
}) {
    var selectedTopicId: String? = null

    // Example: 3 adult and 2 kid topics give 7 rows, with titles at positions 0 and 4. A missing
    // group still adds a title with an empty string and no rows, and every level starts
    // unselected.
    fun setData(data: DemoClassListTopic) {
        val list = mutableListOf<ItemChooseLevelDemoClass>()
        list.add(ItemChooseLevelDemoClass.Title(data.adultLevels?.name ?: ""))
        val items = data.adultLevels?.topics?.map { ItemChooseLevelDemoClass.Level(it) } ?: emptyList()
        list.addAll(items)
        list.add(ItemChooseLevelDemoClass.Title(data.kidLevels?.name ?: ""))
        val subItems = data.kidLevels?.topics?.map { ItemChooseLevelDemoClass.Level(it) } ?: emptyList()
        list.addAll(subItems)
        submitList(list)
    }

    internal fun chooseLevel(selectedTopicId: String) {
        this.selectedTopicId = selectedTopicId
        // Every Level is copied with isSelected true only if its topicId equals the chosen id.
        // This clears the previously selected row in the same pass, and an id that matches no row
        // clears them all; titles pass through unchanged.
        val list = currentList.map { level ->
            if (level is ItemChooseLevelDemoClass.Level) {
                level.copy(isSelected = level.level.topicId == selectedTopicId)
            } else {
                level
            }
        }
        submitList(list)
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ItemChooseLevelDemoClass.Title -> R.layout.item_choose_level_title_demo_class
            else -> R.layout.item_choose_level_demo_class
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, firstPosition: Int) {
        if (holder is TitleViewHolder) {
            holder.bindView(getItem(firstPosition))
        } else if (holder is LevelViewHolder) {
            holder.bindView(getItem(firstPosition))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the layout id returned by getItemViewType, so any id other than the title
        // layout gets a level holder.
        return if (viewType == R.layout.item_choose_level_title_demo_class) {
            val binding = ItemChooseLevelTitleDemoClassBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            TitleViewHolder(binding)
        } else {
            val binding = ItemChooseLevelDemoClassBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            LevelViewHolder(binding)
        }
    }

    inner class TitleViewHolder(val binding: ItemChooseLevelTitleDemoClassBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindView(item: ItemChooseLevelDemoClass) {
            if (item is ItemChooseLevelDemoClass.Title) {
                binding.tvTitle.text = item.text
            }
        }
    }

    inner class LevelViewHolder(val binding: ItemChooseLevelDemoClassBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindView(item: ItemChooseLevelDemoClass) {
            if (item is ItemChooseLevelDemoClass.Level) {
                val level = item.level
                binding.ivLevel.loadImage(level.icon)
                binding.tvLevel.text = level.name
                binding.ivSelected.visibility = if (item.isSelected) View.VISIBLE else View.GONE
                // Both branches set the background and text color, so a recycled holder never
                // keeps the selected styling of a row it showed before.
                if (item.isSelected) {
                    binding.card.setBackgroundResource(R.drawable.bg_level_selected)
                    binding.tvLevel.setTextColor(ContextCompat.getColor(binding.root.context, R.color.accent))
                } else {
                    binding.card.setBackgroundResource(R.drawable.bg_level_normal)
                    binding.tvLevel.setTextColor(ContextCompat.getColor(binding.root.context, R.color.gray_900))
                }
                // The listener is replaced on every bind to capture this row's topic, and a level
                // whose topicId is null ignores taps.
                binding.root.setOnSingleClickListener {
                    level.topicId?.let { chooseLevel(it) }
                }
            }
        }
    }
}
