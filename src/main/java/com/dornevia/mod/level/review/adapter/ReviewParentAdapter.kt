/*
 * Shows one section per row, with its name and a nested ReviewChildAdapter filled from its scores.
 * A tap in the child list arrives as an Int answer. The holder pairs it with its own position, and
 * onClickAnswer turns the pair into SectionParams plus the section name for onClickItem.
 * ReviewPageAdapter supplies that callback for its nested instances, and when it is null nothing
 * is sent.
 */
package com.dornevia.mod.level.review.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dornevia.mod.domain.level.SectionParams
import com.dornevia.mod.extensions.inflater
import com.dornevia.mod.level.databinding.ItemReviewParentUserBinding
import com.dornevia.mod.model.SectionEntity

class ReviewParentAdapter(private val onClickItem: ((SectionParams, String) -> Unit)? = null) :
    ListAdapter<SectionEntity, ReviewParentAdapter.ViewHolder>(object : DiffUtil.ItemCallback<SectionEntity>(){
        override fun areItemsTheSame(oldItem: SectionEntity, newItem: SectionEntity): Boolean {
            // Rows are matched by section_id, so edits to a section's name or scores rebind the
            // row instead of replacing it.
            return oldItem.section_id == newItem.section_id
        }

        override fun areContentsTheSame(oldItem: SectionEntity, newItem: SectionEntity): Boolean {
            return oldItem == newItem
        }
    }) {

    // position comes from bindingAdapterPosition and may be -1 during a pending update; such
    // taps are ignored. A null name becomes the text "null".
    private val onClickAnswer: (Int, Int) -> Unit = click@{ answer, position ->
        if (position !in currentList.indices) return@click
       // For example, tapping answer 3 in row 1, whose section_id is 12, produces
       // SectionParams(12, 3).
       val params = SectionParams(
            currentList[position].section_id, answer
        )
        onClickItem?.invoke(params,currentList[position].name.toString())
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemReviewParentUserBinding.inflate(parent.inflater(), parent, false),
            onClickItem = onClickAnswer
        )
    }

    inner class ViewHolder(
        private val binding: ItemReviewParentUserBinding,
        private val onClickItem: (Int, Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        private val reviewChildAdapter: ReviewChildAdapter by lazy {
            ReviewChildAdapter {
                // bindingAdapterPosition is read at tap time, which is why onClickAnswer has to
                // check the range first.
                onClickItem.invoke(it, bindingAdapterPosition)
            }
        }

        fun bind(item: SectionEntity) {
            binding.tvTitleItem.text = item.name
            reviewChildAdapter.submitListData(item.scores)
            // With fixed size set, a change in the child list's contents does not make the
            // RecyclerView request a new layout of its own size.
            binding.rcvReviewItem.setHasFixedSize(true)
            binding.rcvReviewItem.adapter = reviewChildAdapter
        }
    }
}
