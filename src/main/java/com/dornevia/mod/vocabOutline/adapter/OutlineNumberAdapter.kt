/*
 * Shows a strip of numbered cells, one per OutlineNumber, and lets the caller move the selected
 * and focused flags. The caller can supply a list through submitList, or rebuild one with
 * onModSelect or selectOutline, which copy currentList with new flags. DiffUtil matches cells by
 * number, and when the selected flag differs it sends the new item as a Bundle payload. A payload
 * bind only recolours the cell, while a full bind also sets the label and the click listener. The
 * first and last positions get their own view types, whose holders differ only in their background
 * drawable.
 */
package com.dornevia.mod.vocabOutline.adapter

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.common.extensions.setOnSingleClickListener
import com.dornevia.mod.extensions.inflater
import com.dornevia.mod.vocabOutline.R
import com.dornevia.mod.vocabOutline.databinding.ItemOutlineNumberBinding

/**
 * onNumberSelected is handed the tapped item's number field as captured at its last full bind, not
 * its adapter position.
 */
class OutlineNumberAdapter(private val onNumberSelected: (number: Int) -> Unit) :
    ListAdapter<OutlineNumber, RecyclerView.ViewHolder>(object :
        DiffUtil.ItemCallback<OutlineNumber>() {
        override fun areItemsTheSame(oldItem: OutlineNumber, newItem: OutlineNumber) =
            oldItem.number == newItem.number

        /**
         * Whole-item equality: if something other than selected changes, such as focusing alone,
         * getChangePayload returns null and the cell gets a full rebind.
         */
        override fun areContentsTheSame(oldItem: OutlineNumber, newItem: OutlineNumber) =
            oldItem == newItem

        // Only a change of selection is delivered as a partial payload
        override fun getChangePayload(oldItem: OutlineNumber, newItem: OutlineNumber) =
            if (oldItem.selected != newItem.selected) {
                // The payload holds the whole new item, so the receiver also gets its focusing
                // flag. If selected changes together with other fields, the payload still wins and
                // only the colours are refreshed.
                bundleOf(PAYLOAD_SELECT_CHANGED to newItem)
            } else null
    }) {
    companion object {
        const val TOP = 0
        const val MIDDLE = 1
        const val BOTTOM = 2
        const val PAYLOAD_SELECT_CHANGED = "select_change"
    }

    // With 5 items, position 0 is TOP, 4 is BOTTOM and 1 to 3 are MIDDLE. The first branch wins,
    // so a one-item list shows a single TOP cell.
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> if (itemCount > 0) TOP else MIDDLE
            itemCount - 1 -> BOTTOM
            else -> MIDDLE
        }
    }

    // Searches from the end, so if several items are flagged the highest position wins; null when
    // none is selected or the list is empty.
    fun getNumberOutlineSelected(): Int? = currentList.findLast { it.selected }?.number

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind. Otherwise only the last payload is read, and
        // only colours change, so the text and the click listener stay as the last full bind left
        // them.
        if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads)
        else (payloads.last() as? Bundle)?.getSerializable(PAYLOAD_SELECT_CHANGED)?.let {
            when (it) {
                is OutlineNumber -> {
                    // Colours come from the payload item rather than getItem(position). A payload
                    // that is not a Bundle, or that lacks the key, leaves the cell unchanged.
                    when (holder) {
                        is TopNumberViewHolder -> holder.select(it.selected, it.focusing)
                        is MiddleNumberViewHolder -> holder.select(it.selected, it.focusing)
                        is BottomNumberViewHolder -> holder.select(it.selected, it.focusing)
                    }
                }
            }
        }
    }

    // Full bind, also reached through super when the payload list is empty.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is TopNumberViewHolder -> holder.bind(item)
            is MiddleNumberViewHolder -> holder.bind(item)
            is BottomNumberViewHolder -> holder.bind(item)
        }
    }

    // All three holders inflate the same layout; viewType only picks the holder class, and an
    // unknown value yields a middle holder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.inflater()
        val binding = ItemOutlineNumberBinding.inflate(inflater, parent, false)
        return when (viewType) {
            TOP -> TopNumberViewHolder(binding)
            BOTTOM -> BottomNumberViewHolder(binding)
            else -> MiddleNumberViewHolder(binding)
        }
    }

    inner class TopNumberViewHolder(private val binding: ItemOutlineNumberBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Colours are resolved once per holder, so select only swaps stored ints.
         */
        private val colorAccent = ContextCompat.getColor(itemView.context, R.color.accent)
        private val colorGreen = ContextCompat.getColor(itemView.context, R.color.green_500)
        private val colorGreenBG = ContextCompat.getColor(itemView.context, R.color.green_500_10)
        private val colorGray = ContextCompat.getColor(itemView.context, R.color.gray_200)
        private val colorWhite = ContextCompat.getColor(itemView.context, R.color.white)
        private val colorBlack = ContextCompat.getColor(itemView.context, R.color.gray_900)

        init {
            // Set once at creation; RecyclerView reuses a holder only for the same view type, so
            // the shape survives recycling.
            binding.textNumber.setBackgroundResource(R.drawable.bg_outline_number_vertical_top)
        }

        fun bind(item: OutlineNumber) {
            // The number is shown 1-based: an item with number 0 is labelled 1.
            binding.textNumber.text = (item.number + 1).toString()
            select(item.selected, item.focusing)
            // Replaced on every full bind and captures this item, so a tap reports the number from
            // the latest full bind.
            itemView.setOnSingleClickListener {
                onNumberSelected(item.number)
            }
        }

        /**
         * selected takes precedence over focusing: selected gives colorWhite text on the accent
         * tint, focusing alone gives green on the light green tint, and neither gives colorBlack
         * on gray.
         */
        fun select(selected: Boolean, focusing: Boolean) {
            binding.textNumber.setTextColor(
                if (selected) colorWhite
                else if (focusing) colorGreen
                else colorBlack
            )

            binding.textNumber.backgroundTintList = ColorStateList.valueOf(
                if (selected) colorAccent
                else if (focusing) colorGreenBG
                else colorGray
            )
        }
    }

    // Behaves like TopNumberViewHolder; only the background drawable set in init differs.
    inner class MiddleNumberViewHolder(private val binding: ItemOutlineNumberBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val colorAccent = ContextCompat.getColor(itemView.context, R.color.accent)
        private val colorGreen = ContextCompat.getColor(itemView.context, R.color.green_500)
        private val colorGreenBG = ContextCompat.getColor(itemView.context, R.color.green_500_10)
        private val colorGray = ContextCompat.getColor(itemView.context, R.color.gray_200)
        private val colorWhite = ContextCompat.getColor(itemView.context, R.color.white)
        private val colorBlack = ContextCompat.getColor(itemView.context, R.color.gray_900)

        init {
            binding.textNumber.setBackgroundResource(R.drawable.bg_outline_number_vertical)
        }

        fun bind(item: OutlineNumber) {
            binding.textNumber.text = (item.number + 1).toString()
            select(item.selected, item.focusing)
            itemView.setOnSingleClickListener {
                onNumberSelected(item.number)
            }
        }

        fun select(selected: Boolean, focusing: Boolean) {
            binding.textNumber.setTextColor(
                if (selected) colorWhite
                else if (focusing) colorGreen
                else colorBlack
            )

            binding.textNumber.backgroundTintList = ColorStateList.valueOf(
                if (selected) colorAccent
                else if (focusing) colorGreenBG
                else colorGray
            )
        }
    }

    // Behaves like TopNumberViewHolder apart from its bottom background drawable.
    inner class BottomNumberViewHolder(private val binding: ItemOutlineNumberBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val colorAccent = ContextCompat.getColor(itemView.context, R.color.accent)
        private val colorGray = ContextCompat.getColor(itemView.context, R.color.gray_200)
        private val colorGreen = ContextCompat.getColor(itemView.context, R.color.green_500)
        private val colorGreenBG = ContextCompat.getColor(itemView.context, R.color.green_500_10)
        private val colorWhite = ContextCompat.getColor(itemView.context, R.color.white)
        private val colorBlack = ContextCompat.getColor(itemView.context, R.color.gray_900)

        init {
            binding.textNumber.setBackgroundResource(R.drawable.bg_outline_number_vertical_bottom)
        }

        fun bind(item: OutlineNumber) {
            binding.textNumber.text = (item.number + 1).toString()
            select(item.selected, item.focusing)
            itemView.setOnSingleClickListener {
                onNumberSelected(item.number)
            }
        }

        fun select(selected: Boolean, focusing: Boolean) {
            binding.textNumber.setTextColor(
                if (selected) colorWhite
                else if (focusing) colorGreen
                else colorBlack
            )

            binding.textNumber.backgroundTintList = ColorStateList.valueOf(
                if (selected) colorAccent
                else if (focusing) colorGreenBG
                else colorGray
            )
        }
    }

    // Negative positions are ignored. Otherwise both flags go to one cell: with 4 items and
    // position 2, only index 2 ends up selected and focusing. A position past the end clears every
    // cell.
    fun onModSelect(position: Int) {
        if (position < 0) return
        submitList(currentList.mapIndexed { index: Int, number: OutlineNumber ->
            number.copy(selected = position == index, focusing = index == position)
        })
    }

    // Moves only the selected flag and keeps each cell's focusing flag, so a focused cell turns
    // green again when the selection leaves it. Any position outside the list leaves no cell
    // selected.
    fun selectOutline(position: Int) {
        submitList(currentList.mapIndexed { index, number ->
            number.copy(selected = index == position)
        })
    }
}
