/*
 * Renders a two-level review list in which each row shows a CriteriaEntity title above a nested
 * ReviewParentAdapter list of its sections. An answer tap inside the nested list goes through the
 * holder's onClick, which adds the row's current adapter position. onClickAnswer then uses that
 * position to look up criteria_id in currentList and passes the id and the SectionParams to
 * onSaveItem. When onSaveItem is null, taps end there.
 */
package com.dornevia.mod.level.review.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dornevia.mod.domain.level.SectionParams
import com.dornevia.mod.extensions.inflater
import com.dornevia.mod.level.databinding.ItemReviewPageBinding
import com.dornevia.mod.model.CriteriaEntity

import java.util.ArrayList

class ReviewPageAdapter(private val onSaveItem: ((Int, SectionParams) -> Unit)? = null) :
    ListAdapter<CriteriaEntity, ReviewPageAdapter.ViewHolder>(object : DiffUtil.ItemCallback<CriteriaEntity>(){
        /**
         * Rows are matched by criteria_id, so an entity whose other fields change is rebound in
         * place rather than removed and inserted again.
         */
        override fun areItemsTheSame(oldItem: CriteriaEntity, newItem: CriteriaEntity): Boolean {
            return oldItem.criteria_id == newItem.criteria_id
        }

        override fun areContentsTheSame(oldItem: CriteriaEntity, newItem: CriteriaEntity): Boolean {
            // Any difference reported by equals causes the row to be rebound.
            return oldItem == newItem
        }
    }){
    private var sections = ArrayList<SectionParams>()

    // The name argument is dropped here. The index is bindingAdapterPosition, which is NO_POSITION
    // (-1) while a change is pending, so the click is then ignored. A null criteria_id also
    // throws.
    private val onClickAnswer: (SectionParams, String, Int) -> Unit = { item, name, i ->
        if (i != RecyclerView.NO_POSITION) {
            onSaveItem?.invoke(currentList[i].criteria_id!!, item)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemReviewPageBinding.inflate(parent.inflater(), parent, false),
            onClickItem = onClickAnswer
        )
    }

    fun resetSections() {
        sections = ArrayList()
    }


    inner class ViewHolder(
        private val binding: ItemReviewPageBinding,
        private val onClickItem: (SectionParams, String, Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The position is read when the tap happens, not when the row is bound, so it stays
         * correct after rows move without a rebind.
         */
        val onClick: (SectionParams, String) -> Unit = { item, name ->
            onClickItem.invoke(item, name, bindingAdapterPosition)
        }

        fun bind(item: CriteriaEntity) {
            with(binding) {
                tvTitle.text = item.title
                // The same nested adapter is reused for the life of the holder, so rebinding to
                // another criteria diffs its sections into the existing list.
                reviewParentAdapter.submitList(item.sections)
                rcvReviewList.adapter = reviewParentAdapter
            }
        }

        /**
         * Lazy creation means a holder builds its nested adapter on first bind, and only one is
         * ever built per holder; that adapter calls this holder's onClick.
         */
        private val reviewParentAdapter: ReviewParentAdapter by lazy {
            ReviewParentAdapter { item,name ->
                onClick(item,name)
            }
        }
    }
}
