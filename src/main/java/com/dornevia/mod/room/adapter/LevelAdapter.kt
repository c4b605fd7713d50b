/*
 * Lists LevelSelect rows and tracks one selected row. Each LevelViewHolder reports taps through
 * onClick with a position. onClick marks only that row selected, resubmits the list and passes its
 * Level to onLevelSelected, while getSelectedLevel reads the flag back from currentList.
 */
package com.dornevia.mod.room.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.dornevia.mod.extensions.inflate
import com.dornevia.mod.model.Level
import com.dornevia.mod.room.R

class LevelAdapter(
    private val onLevelSelected: (level: Level) -> Unit
) : ListAdapter<LevelSelect, LevelViewHolder>(object : DiffUtil.ItemCallback<LevelSelect>() {
    override fun areItemsTheSame(oldItem: LevelSelect, newItem: LevelSelect) =
            oldItem.level.id == newItem.level.id

    override fun areContentsTheSame(oldItem: LevelSelect, newItem: LevelSelect) =
            oldItem == newItem
}) {

    companion object {
        const val DEFAULT_SELECT_LEVEL = -1
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).level.id.toLong()
    }

    private var selectedPosition = DEFAULT_SELECT_LEVEL

    // selectedPosition starts at -1, so the first tap on any row passes the check, and a repeat
    // tap on the selected row does nothing. For example, tapping position 1 of three rows yields
    // the flags false, true, false.
    private val onClick: (position: Int) -> Unit = { position ->
        if (selectedPosition != position) {
            selectedPosition = position
            submitList(currentList.map {
                it.copy(selected = selectedPosition == currentList.indexOf(it))
            })
            onLevelSelected(currentList[position].level)
        }
    }

    fun getSelectedLevel(): Level? = currentList.firstOrNull { it.selected }?.level

    override fun onBindViewHolder(holder: LevelViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelViewHolder {
        return LevelViewHolder(
                parent.inflate(R.layout.item_level), onClick
        )
    }

    override fun onViewRecycled(holder: LevelViewHolder) {
        super.onViewRecycled(holder)
        holder.unbind()
    }
}
