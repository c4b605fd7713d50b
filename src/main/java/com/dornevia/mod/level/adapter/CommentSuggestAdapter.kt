/*
 * Shows rate-comment suggestions as a checklist. Tapping a row toggles its checked flag by
 * building a new list, submitting it, and reporting every checked RateComment to the constructor
 * callback. The diff callback matches rows by comment id. When only the checked flag differs, it
 * emits a Bundle payload, so the partial bind just swaps the checkbox image instead of rebinding
 * the text and click listener.
 */
package com.dornevia.mod.level.adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.extensions.inflater
import com.dornevia.mod.level.R
import com.dornevia.mod.level.databinding.ItemRateSuggestionBinding
import com.dornevia.mod.level.model.CommentSuggestion
import com.dornevia.mod.model.remote.RateComment

class CommentSuggestAdapter(private val onCheckChanged: (List<RateComment>) -> Unit) :
    ListAdapter<CommentSuggestion, CommentSuggestAdapter.ViewHolder>(object :
        DiffUtil.ItemCallback<CommentSuggestion>() {
        override fun areItemsTheSame(
            oldItem: CommentSuggestion,
            newItem: CommentSuggestion
        ): Boolean {
            // Identity is the comment id, so a toggled copy counts as the same row updated in
            // place rather than as a removal plus an insertion.
            return oldItem.rateComment.id == newItem.rateComment.id
        }

        override fun areContentsTheSame(
            oldItem: CommentSuggestion,
            newItem: CommentSuggestion
        ): Boolean {
            return oldItem == newItem
        }

        override fun getChangePayload(
            oldItem: CommentSuggestion,
            newItem: CommentSuggestion
        ): Any? {
            // A payload is built only when the checked flag differs; returning null makes
            // RecyclerView fall back to a full bind.
            return if (oldItem.checked != newItem.checked) {
                bundleOf(SELECT_CHANGED to newItem.checked)
            } else null
        }
    }) {

    companion object {
        const val SELECT_CHANGED = "select_changed"
    }

    // The toggle looks the row up by id in currentList instead of using the captured item. A row
    // whose listener was set before an earlier payload-only update therefore still flips from its
    // current state. Example: with rows a(checked) and b, a click on b leaves both checked and
    // reports [a, b].
    private val onCommentCheckedChange: (CommentSuggestion) -> Unit = {
        val data = ArrayList<CommentSuggestion>(currentList.size)
        currentList.forEach { item ->
            data.add(if (item.rateComment.id == it.rateComment.id) item.copy(checked = !item.checked) else item)
        }
        submitList(data)

        // currentList is only updated once the async diff completes, so report from the new list
        val list = data.filter { it.checked }
        onCheckChanged(list.map { it.rateComment })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // With no payload, the base class routes to the two-argument onBindViewHolder for a
            // full bind.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            (payloads.last() as Bundle).also { bundle ->
                if (bundle.containsKey(SELECT_CHANGED)) {
                    holder.setCheck(bundle.getBoolean(SELECT_CHANGED))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            binding = ItemRateSuggestionBinding.inflate(parent.inflater(), parent, false),
            onCommentCheckedChange
        )
    }

    class ViewHolder(
        private val binding: ItemRateSuggestionBinding,
        private val onCommentCheckedChange: (CommentSuggestion) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: CommentSuggestion) {
            setCheck(data.checked)
            binding.text.text = data.rateComment.content
            itemView.setOnClickListener { onCommentCheckedChange(data) }
        }

        fun setCheck(check: Boolean) {
            binding.imgCheckbox.setImageResource(
                if (check) R.drawable.ic_checkbox_checked
                else R.drawable.ic_checkbox_default
            )
        }
    }
}
