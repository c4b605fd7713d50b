/*
 * Lists Outline entries as cards, each with a numbered markdown question, an optional image and a
 * bulleted list of markdown answers. DiffUtil matches entries by id and compares them by equality.
 * Two lookups let callers turn a RoomGuideSelected into a position, or a position back into an
 * Outline.
 */
package com.dornevia.mod.vocabOutline.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BulletSpan
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.common.extensions.loadImageOriginal
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.inflater
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.model.Outline
import com.dornevia.mod.model.RoomGuideSelected
import com.dornevia.mod.vocabOutline.R
import com.dornevia.mod.vocabOutline.databinding.ItemOutlineSelectableBinding
import io.noties.markwon.Markwon

class OutlineRoomAdapter :
    ListAdapter<Outline, OutlineRoomAdapter.OutlineViewHolder>(object :
        DiffUtil.ItemCallback<Outline>() {
        override fun areItemsTheSame(oldItem: Outline, newItem: Outline) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Outline, newItem: Outline) =
            oldItem == newItem
    }) {

    // Returns the first matching position. It returns -1 both when data is not an outline
    // selection and when no entry has the selection_id.
    fun getNumberOutline(data: RoomGuideSelected): Int =
        if (data.isOutline)
            currentList.indexOfFirst { it.id == data.selection_id }
        else -1

    // The index is checked against the list's bounds, so -1 from getNumberOutline yields null
    // instead of an exception.
    fun getOutline(position: Int) =
        if (position in currentList.indices) currentList[position] else null

    override fun onBindViewHolder(holder: OutlineViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OutlineViewHolder {
        val inflater = parent.inflater()
        val binding = ItemOutlineSelectableBinding.inflate(inflater, parent, false)
        return OutlineViewHolder(binding)
    }

    class OutlineViewHolder(private val binding: ItemOutlineSelectableBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * space is the indent given to each BulletSpan. markwon is built on first use, once per
         * holder, and reused across binds.
         */
        private val space = itemView.resources.getDimensionPixelOffset(R.dimen.default_margin)
        private val markwon by lazy { Markwon.create(itemView.context) }

        fun bind(outline: Outline) {
            outline.question?.let {
                // The prefix is the 1-based adapter position, not a field of the outline: the
                // third row reads "3. " followed by the question.
                val question = "%s. %s".format((bindingAdapterPosition + 1), it)
                markwon.setMarkdown(binding.outlineQuestion, question)
            }

            // TextUtils.isEmpty treats null as empty, so a missing image also hides the view.
            if (TextUtils.isEmpty(outline.image)) binding.image.gone() else {
                binding.image.visible()
                binding.image.loadImageOriginal(outline.image)
            }

            val builder = SpannableStringBuilder()
            // Each answer is rendered as markdown and appended with a bullet that spans only that
            // text. A blank line separates answers, but none follows the last one. If answer_1 is
            // null, the builder stays empty and answerText is cleared.
            outline.answer_1?.forEachIndexed { index, s ->
                builder.append(
                    markwon.render(markwon.parse(s)),
                    BulletSpan(space),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                if (index < outline.answer_1!!.size - 1) builder.append("\n\n")
            }
            markwon.setParsedMarkdown(binding.answerText, builder)

        }

        fun unBind() {

        }
    }
}
