/*
 * Shows vocabulary entries in a RecyclerView, where each row can expand to show its English
 * meaning. Plain Vocabulary lists come in through submitListVocab and are wrapped as unselected
 * VocabSelectable items. A row tap passes its position to the shared onSelectVocab lambda. That
 * lambda builds a new list with the selection flags flipped, resubmits it so DiffUtil rebinds the
 * changed rows, and reports the selected position, or -1, to selectedItem. selectedPosition is the
 * state those paths share, and it is reset whenever a new list arrives.
 */
package com.dornevia.mod.vocabOutline.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dornevia.mod.extensions.fromHtml
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.inflate
import com.dornevia.mod.extensions.invisible
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.model.Vocabulary
import com.dornevia.mod.vocabOutline.R

class VocabAdapter(
    private val selectedItem: (Int) -> Unit
) :
    ListAdapter<VocabSelectable, VocabAdapter.VocabViewHolder>(object : DiffUtil.ItemCallback<VocabSelectable>() {
        override fun areItemsTheSame(oldItem: VocabSelectable, newItem: VocabSelectable): Boolean {
            // Rows are matched by the word alone, so a changed isSelected flag counts as the same
            // item with new contents.
            return oldItem.vocab.vocabulary == newItem.vocab.vocabulary
        }

        override fun areContentsTheSame(
            oldItem: VocabSelectable,
            newItem: VocabSelectable
        ): Boolean {
            // Data-class equality compares both vocab and isSelected, so flipping the flag makes
            // DiffUtil rebind that row.
            return oldItem == newItem
        }

    }) {

    class VocabViewHolder(view: View, private val onSelect: (Int) -> Unit) :
        RecyclerView.ViewHolder(view) {
        private val bgTopView: View = itemView.findViewById(R.id.bg_top_view)
        private val vocabularyText: TextView = itemView.findViewById(R.id.vocabulary_text)
        private val meaningText: TextView = itemView.findViewById(R.id.meaning_text)
        private val englishMeaningText: TextView = itemView.findViewById(R.id.english_meaning_text)
        private val arrowExpand: ImageView = itemView.findViewById(R.id.imageArrow)
        fun bind(vocabSelectable: VocabSelectable) {
            // Word and pronunciation go into one HTML string with their own sizes and colours,
            // which fromHtml then renders.
            val htmlVocabContent = String.format(
                "<big><font color='#1A202C'>%s</font></big>  <font color='#718096'>%s</font>",
                vocabSelectable.vocab.vocabulary,
                vocabSelectable.vocab.pronunciation
            )
            vocabularyText.fromHtml(htmlVocabContent)
            meaningText.text = vocabSelectable.vocab.meaning
            // Entries with no English meaning hide that text and make the arrow invisible, so it
            // keeps its space. No click listeners are set for these rows here.
            if (TextUtils.isEmpty(vocabSelectable.vocab.english_meaning)) {
                englishMeaningText.gone()
                arrowExpand.invisible()
            } else {
                arrowExpand.visible()
                englishMeaningText.text = vocabSelectable.vocab.english_meaning
                if (vocabSelectable.isSelected) {
                    arrowExpand.setImageResource(R.drawable.ic_arrow_up)
                    englishMeaningText.visible()
                } else {
                    arrowExpand.setImageResource(R.drawable.ic_arrow_down)
                    englishMeaningText.gone()
                }
                // bindingAdapterPosition is read when the click happens, not at bind time, so it
                // stays current after rows shift.
                bgTopView.setOnClickListener { onSelect(bindingAdapterPosition) }
                arrowExpand.setOnClickListener { onSelect(bindingAdapterPosition) }
            }
        }

        fun unBind() {
            arrowExpand.setImageResource(R.drawable.ic_arrow_down)
            englishMeaningText.gone()
            arrowExpand.setOnClickListener(null)
            bgTopView.setOnClickListener(null)
        }
    }

    // Index of the expanded row in currentList, or -1 when no row is expanded.
    private var selectedPosition: Int = -1

    // Toggles the tapped item; only one item is expanded at a time.
    private val onSelectVocab: (Int) -> Unit = { newPosition ->
        val newList = currentList.toMutableList()
        if (selectedPosition == newPosition) {
            // Tapping the expanded row again collapses it: with 3 selected, tapping 3 unselects
            // row 3 and sets selectedPosition to -1.
            newList[selectedPosition] = newList[selectedPosition].copy(isSelected = false)
            selectedPosition = -1
        } else {
            // With 2 selected, tapping 5 copies row 2 as unselected and row 5 as selected, then
            // sets selectedPosition to 5.
            if (selectedPosition >= 0) {
                newList[selectedPosition] = newList[selectedPosition].copy(isSelected = false)
            }
            selectedPosition = newPosition
            newList[selectedPosition] = newList[selectedPosition].copy(isSelected = true)
        }
        submitList(newList)
        selectedItem(selectedPosition)
    }

    override fun onBindViewHolder(holder: VocabViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    // Every holder gets the same onSelectVocab lambda, so the selection state lives in the adapter
    // rather than in rows.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VocabViewHolder(parent.inflate(R.layout.item_vocab), onSelectVocab)

    fun submitListVocab(list: List<Vocabulary>?) {
        val vocabSelectableList = list?.map { VocabSelectable(it, false) }
        // Reset first, because the old index would point into the previous list. A null list is
        // passed straight on to submitList.
        selectedPosition = -1
        super.submitList(vocabSelectableList)
    }
}
