/*
 * Lists levels grouped under section headers in a picker where one level is highlighted at a time.
 * A row click passes the row's adapter position to onLevelSelected. That rebuilds the list with
 * only that LevelItem selected, submits it, and notifies the constructor callback when the
 * selection actually moved; getLevelSelected reads the result back from currentList. Layout
 * resource ids double as view types, so getItemViewType and onCreateViewHolder agree on which
 * holder to build. Selection changes arrive as Bundle payloads that only repaint the row
 * background.
 */
package com.dornevia.mod.level.adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.common.extensions.loadImage
import com.dornevia.mod.extensions.inflater
import com.dornevia.mod.level.R
import com.dornevia.mod.level.databinding.ItemLevelPickerBinding
import com.dornevia.mod.level.databinding.ItemLevelPickerSectionBinding
import com.dornevia.mod.level.model.LevelPickers
import com.dornevia.mod.model.Level

class LevelPickerAdapter(private val levelSelected: (Level) -> Unit) :
    ListAdapter<LevelPickers, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<LevelPickers>() {
        override fun areItemsTheSame(oldItem: LevelPickers, newItem: LevelPickers): Boolean {
            // Identity is by subtype alone: any two sections match and any two level items match.
            // When the list shape is unchanged, the diff therefore reports position-for-position
            // updates and leaves areContentsTheSame and the payload to decide what to redraw.
            return oldItem is LevelPickers.Section && newItem is LevelPickers.Section ||
                    oldItem is LevelPickers.LevelItem && newItem is LevelPickers.LevelItem
        }

        override fun areContentsTheSame(oldItem: LevelPickers, newItem: LevelPickers): Boolean {
            return oldItem == newItem
        }

        override fun getChangePayload(oldItem: LevelPickers, newItem: LevelPickers): Any? {
            return if (oldItem is LevelPickers.LevelItem && newItem is LevelPickers.LevelItem) {
                if (oldItem.selected != newItem.selected) {
                    bundleOf(SELECT_CHANGED to newItem.selected)
                } else null
            } else null
        }
    }) {

    companion object {
        const val SELECT_CHANGED = "select_changed"
    }

    // Selection only responds when the list has more than two entries. Example: for [Section,
    // A(selected), B], a click on position 2 yields [Section, A(unselected), B(selected)] and
    // calls levelSelected(B.level). Clicking A while it is selected submits an equal list and
    // fires no callback.
    private val onLevelSelected: (Int) -> Unit = {
        if (currentList.size > 2) {
            val data = mutableListOf<LevelPickers>()
            currentList.forEachIndexed { index, item ->
                data.add(
                    if (item is LevelPickers.LevelItem) {
                        if (it == index && !item.selected) {
                            levelSelected(item.level)
                        }
                        item.copy(selected = it == index)
                    } else item
                )
            }
            submitList(data)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is LevelPickers.Section) {
            R.layout.item_level_picker_section
        } else {
            R.layout.item_level_picker
        }
    }

    // With more than two entries, returns the id of the last selected level item, or null if none
    // is selected. With two or fewer, returns the first level item's id whatever its flag, or null
    // when there is none.
    fun getLevelSelected(): Int? {
        return if (currentList.size > 2) {
            currentList.filterIsInstance<LevelPickers.LevelItem>()
                .findLast { it.selected }?.level
        } else {
            currentList.filterIsInstance<LevelPickers.LevelItem>().firstOrNull()?.level
        }?.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionViewHolder) {
            holder.bind(getItem(position) as LevelPickers.Section)
        } else if (holder is LevelViewHolder) {
            holder.bind(getItem(position) as LevelPickers.LevelItem)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // Section rows never receive a payload, because getChangePayload only builds one for a
            // pair of level items.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            (payloads.last() as Bundle).also { bundle ->
                if (bundle.containsKey(SELECT_CHANGED)) {
                    if (holder is LevelViewHolder) {
                        holder.setBackground(bundle.getBoolean(SELECT_CHANGED))
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == R.layout.item_level_picker_section) {
            return SectionViewHolder(
                ItemLevelPickerSectionBinding.inflate(parent.inflater(), parent, false)
            )
        } else {
            return LevelViewHolder(
                ItemLevelPickerBinding.inflate(parent.inflater(), parent, false),
                onLevelSelected
            )
        }
    }

    class SectionViewHolder(private val binding: ItemLevelPickerSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: LevelPickers.Section) {
            binding.sectionText.text = data.name
        }
    }

    class LevelViewHolder(
        private val binding: ItemLevelPickerBinding,
        private val onLevelSelected: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: LevelPickers.LevelItem) {
            binding.levelIcon.loadImage(data.level.icon)
            binding.levelTitle.text = data.level.name
            setBackground(data.selected)
            // bindingAdapterPosition is read at click time rather than captured in bind, so a row
            // moved without a full rebind still reports its current index.
            binding.root.setOnClickListener { onLevelSelected(bindingAdapterPosition) }
        }

        fun setBackground(selected: Boolean) {
            binding.bgLayout.setBackgroundResource(
                if (selected) R.drawable.bg_level_selected
                else R.drawable.bg_level_normal
            )
        }
    }
}
