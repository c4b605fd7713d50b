/*
 * Turns a Topic into a two-kind RecyclerView list and binds each row. submitData flattens the
 * topic's outlines into DetailItem part headers and numbered outline rows, then hands the list to
 * ListAdapter for diffing. getItemViewType returns layout ids, onCreateViewHolder picks the holder
 * from that id, and onBindViewHolder binds only when item and holder kinds match. All outline rows
 * share one ExpansionLayoutCollection owned by the adapter. Expanding a row recolours its number
 * badge and reports the outline through onOutlineExpand, while a part header's Criteria button
 * passes the topic's outline extra to onCriteriaSelected.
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
import com.dornevia.mod.common.extensions.loadImage
import com.dornevia.mod.common.extensions.setOnSingleClickListener
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.inflater
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.model.Outline
import com.dornevia.mod.model.OutlineExtra
import com.dornevia.mod.model.Topic
import com.dornevia.mod.vocabOutline.R
import com.dornevia.mod.vocabOutline.databinding.ItemOutlineBinding
import com.dornevia.mod.vocabOutline.databinding.ItemOutlineIetlsPartBinding
import com.dornevia.mod.vocabOutline.model.DetailItem
import com.github.florent37.expansionpanel.ExpansionLayout
import com.github.florent37.expansionpanel.viewgroup.ExpansionLayoutCollection
import androidx.core.content.ContextCompat
import io.noties.markwon.Markwon

internal class OutlineAdapter(
    private val onCriteriaSelected: (outlineExtra: OutlineExtra) -> Unit,
    private val onOutlineExpand: (outline: Outline) -> Unit,
) :
    ListAdapter<DetailItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<DetailItem>() {
        /**
         * Part headers match by part number and outline rows by outline id. Items of different
         * kinds are never the same item, so DiffUtil removes and inserts them instead of
         * rebinding.
         */
        override fun areItemsTheSame(oldItem: DetailItem, newItem: DetailItem): Boolean {
            return when {
                oldItem is DetailItem.OutIETLPart && newItem is DetailItem.OutIETLPart -> oldItem.partNumber == newItem.partNumber
                oldItem is DetailItem.Out && newItem is DetailItem.Out -> oldItem.outline.id == newItem.outline.id
                else -> false
            }
        }

        /**
         * Uses DetailItem's equals, so any difference it reports, including a changed position
         * number, rebinds the row.
         */
        override fun areContentsTheSame(oldItem: DetailItem, newItem: DetailItem): Boolean {
            return oldItem == newItem
        }
    }) {
    // Shared by every outline row. Each bind adds that row's expansion layout to it.
    private val expansionsCollection = ExpansionLayoutCollection()

    // Layout ids double as view types, so onCreateViewHolder can compare the type directly against
    // the layout it inflates.
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is DetailItem.OutIETLPart -> R.layout.item_outline_ietls_part
            is DetailItem.Out -> R.layout.item_outline
        }
    }

    // Both the item and the holder are type-checked, so a mismatched pair leaves the row unbound
    // instead of throwing.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        if (item is DetailItem.OutIETLPart) {
            if (holder is OutlineIetlsPartViewHolder) {
                holder.bind(item)
            }
        } else if (item is DetailItem.Out) {
            if (holder is OutlineViewHolder) {
                holder.bind(expansionsCollection, item)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Any view type other than the part-header layout falls through to an outline row.
        return if (viewType == R.layout.item_outline_ietls_part) {
            val view = ItemOutlineIetlsPartBinding.inflate(parent.inflater(), parent, false)
            OutlineIetlsPartViewHolder(view, onCriteriaSelected)
        } else {
            val view = ItemOutlineBinding.inflate(parent.inflater(), parent, false)
            OutlineViewHolder(view, onOutlineExpand)
        }
    }

    // For parts [1, 1, 2] this yields: Part 1 header, Out(1), Out(2), Part 2 header, Out(1).
    // Numbering restarts in each group, and groups follow the order in which each part first
    // appears. A null outlines list submits an empty list, which clears the adapter.
    fun submitData(topic: Topic) {
        val details = mutableListOf<DetailItem>()
        topic.outlines?.let {
            // When any outline belongs to a numbered part, group outlines under part headers
            val isPartIelts = it.any { item -> (item.part ?: 0) > 0 }
            if (isPartIelts) {
                // Outlines with a null part are grouped together without a header and numbered
                // from 1 in their own group.
                it.groupBy { i -> i.part }.forEach { (part, items) ->
                    if (part != null) details.add(DetailItem.OutIETLPart(part, topic.outline_extra))
                    details.addAll(items.mapIndexed { index, item ->
                        DetailItem.Out(
                            index + 1,
                            item
                        )
                    })
                }
            } else {
                details.addAll(it.mapIndexed { index, item ->
                    DetailItem.Out(
                        index + 1,
                        item
                    )
                })
            }
        }

        submitList(details)
    }

    class OutlineViewHolder(
        private val binding: ItemOutlineBinding,
        private val onOutlineExpand: (outline: Outline) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Colours and spacing are resolved once per holder, when it is created, and reused on
         * every bind.
         */
        private val colorExpanded =
            ContextCompat.getColor(itemView.context, R.color.green_500)
        private val colorNormal =
            ContextCompat.getColor(itemView.context, R.color.gray_200)
        private val colorWhite = ContextCompat.getColor(itemView.context, R.color.white)
        private val colorBlack = ContextCompat.getColor(itemView.context, R.color.gray_900)

        /**
         * Used as the gap width of each answer's BulletSpan.
         */
        private val space =
            itemView.resources.getDimensionPixelOffset(R.dimen.default_margin)
        /**
         * Created on first use and then reused for every bind of this holder.
         */
        private val markwon by lazy { Markwon.create(itemView.context) }
        /**
         * Kept so a rebind can remove the previous listener before adding a new one. Without this,
         * a recycled holder would pile up listeners that report outlines it no longer shows.
         */
        private var expansionListener: ExpansionLayout.Listener? = null

        fun bind(expansionsCollection: ExpansionLayoutCollection, item: DetailItem.Out) {
            val outline = item.outline
            binding.outlineNumber.text = item.position.toString()
            outline.question?.let { markwon.setMarkdown(binding.outlineQuestion, it) }

            // isEmpty covers both a null and an empty image string, and either one hides the image
            // view.
            if (TextUtils.isEmpty(item.outline.image)) {
                binding.image.gone()
            } else {
                binding.image.visible()
                binding.image.loadImage(item.outline.image)
            }

            val stringBuilder = SpannableStringBuilder()
            // Each answer is parsed as markdown and appended with a BulletSpan over just that
            // chunk. A "\n\n" goes between chunks but not after the last one, so three answers get
            // two separators.
            outline.answer_1?.forEachIndexed { index, text ->
                stringBuilder.append(
                    markwon.render(markwon.parse(text)),
                    BulletSpan(space),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                if (index < outline.answer_1!!.size - 1) {
                    stringBuilder.append("\n\n")
                }
            }
            binding.answerText.text = stringBuilder

            val expansionLayout = binding.expansionLayout
            expansionsCollection.add(expansionLayout)
            expansionListener?.let { binding.expansionLayout.removeListener(it) }
            // The lambda captures this bind's outline, so onOutlineExpand reports the item
            // currently shown. The badge colour changes only when the expansion state changes.
            expansionListener = ExpansionLayout.Listener { panel, expanded ->
                if (expanded) {
                    binding.outlineNumber.background?.setTint(colorExpanded)
                    binding.outlineNumber.setTextColor(colorWhite)
                    onOutlineExpand(outline)
                } else {
                    binding.outlineNumber.background?.setTint(colorNormal)
                    binding.outlineNumber.setTextColor(colorBlack)
                }
            }
            binding.expansionLayout.addListener(expansionListener)

            // Tapping the question collapses the panel if it is open and expands it otherwise.
            binding.outlineQuestion.setOnClickListener {
                if (binding.expansionLayout.isExpanded) {
                    binding.expansionLayout.collapse(true)
                } else {
                    binding.expansionLayout.expand(true)
                }
            }

        }

        fun unBind() {

        }
    }

    class OutlineIetlsPartViewHolder(
        private val binding: ItemOutlineIetlsPartBinding,
        val onCriteriaSelected: (outlineExtra: OutlineExtra) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The part number fills the "Part %s" template. A Criteria tap does nothing when the
         * header's outlineExtra is null.
         */
        fun bind(item: DetailItem.OutIETLPart) {
            binding.partNumber.text = String.format("Part %s", item.partNumber)
            binding.guid.text = "Criteria"

            binding.guid.setOnSingleClickListener {
                item.outlineExtra?.apply {
                    onCriteriaSelected.invoke(this)
                }
            }
        }
    }
}
