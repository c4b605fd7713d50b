/*
 * Renders a topic's outlines as a vertical list: a tab row of parts, a tab row of numbered
 * outlines for the chosen part with a guide link, then that outline's question and answer bullets.
 * submitTopic builds the first list from a Topic. After that, tab taps in the two tab-row holders
 * call onPartSelect or onOutlineSelect. Those rebuild the list from currentList and resubmit it.
 * When parts exist, each list holds one Parts item, then one OutlinesOfPart item, then an optional
 * Question and an optional Answer, and the later items are derived from whichever entries are
 * flagged selected.
 */
package com.dornevia.mod.vocabOutline.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.extensions.inflater
import com.dornevia.mod.model.OutlineExtra
import com.dornevia.mod.model.Topic
import com.dornevia.mod.vocabOutline.R
import com.dornevia.mod.vocabOutline.databinding.OutlineIetlsAnswerBinding
import com.dornevia.mod.vocabOutline.databinding.OutlineIetlsNumberBinding
import com.dornevia.mod.vocabOutline.databinding.OutlineIetlsPartsBinding
import com.dornevia.mod.vocabOutline.databinding.OutlineIetlsQuestionBinding
import com.dornevia.mod.vocabOutline.model.OutlineItem
import com.google.android.material.tabs.TabLayout

class OutlineIETLsAdapter(
    private val onCriteriaSelected: (OutlineExtra) -> Unit
) : ListAdapter<OutlineItem, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<OutlineItem>() {
        /**
         * Any two Parts, and any two OutlinesOfPart, count as the same item, so DiffUtil rebinds
         * the existing tab rows in place instead of replacing them. Questions match only by text
         * and answers only by their whole list, so switching outlines shows up as a removal plus
         * an insertion.
         */
        override fun areItemsTheSame(oldItem: OutlineItem, newItem: OutlineItem): Boolean {
            return if (oldItem is OutlineItem.Parts && newItem is OutlineItem.Parts) {
                true
            } else if (oldItem is OutlineItem.OutlinesOfPart && newItem is OutlineItem.OutlinesOfPart) {
                true
            } else if (oldItem is OutlineItem.Question && newItem is OutlineItem.Question) {
                oldItem.content == newItem.content
            } else if (oldItem is OutlineItem.Answer && newItem is OutlineItem.Answer) {
                oldItem.answers == newItem.answers
            } else {
                false
            }
        }

        /**
         * Relies on OutlineItem's equals, so a selection flag that changed inside a Parts or
         * OutlinesOfPart list triggers a rebind of that tab row.
         */
        override fun areContentsTheSame(oldItem: OutlineItem, newItem: OutlineItem): Boolean {
            return oldItem == newItem
        }
    }
) {

    // Receives the list index of the tapped part, not its part number. It flags only that part as
    // selected and rebuilds the outline tab row from that part's outlines. It then appends the
    // first outline's question and answer. If currentList has no Parts item, an empty list is
    // submitted.
    private val onPartSelect: (Int) -> Unit = { part ->
        val newList = mutableListOf<OutlineItem>()
        val parts = currentList.filterIsInstance<OutlineItem.Parts>().firstOrNull()
        if (parts != null) {
            val newParts = parts.list.mapIndexed { index, item ->
                item.copy(
                    selected = index == part
                )
            }

            val newPartsNumberItem = OutlineItem.Parts(newParts)

            // The guide content is carried over from the current outline row, because a part
            // switch does not change it.
            val outlineOfPart =
                currentList.filterIsInstance<OutlineItem.OutlinesOfPart>().firstOrNull()
            val outlineExtra = outlineOfPart?.outlineExtra
            // Outlines are numbered from index + 1 here and the first one is selected. For
            // example, a part with three outlines yields numbers 1, 2, 3 with number 1 selected.
            // The index must be within parts.list.
            val newOutlineNumberList = parts.list[part].outlines.mapIndexed { index, item ->
                OutlineItem.OutlineNumber(
                    index + 1,
                    item,
                    selected = index == 0
                )
            }
            val newPartsOutlineNumberItem = OutlineItem.OutlinesOfPart(
                newOutlineNumberList,
                outlineExtra = outlineExtra
            )

            newList.add(newPartsNumberItem)
            newList.add(newPartsOutlineNumberItem)
            // first throws if the chosen part has no outlines, so every part reached here needs at
            // least one outline.
            newPartsOutlineNumberItem.list.first { it.selected }.outline.question?.let {
                newList.add(OutlineItem.Question(it))
            }

            newPartsOutlineNumberItem.list.first { it.selected }.outline.answer_1?.let {
                newList.add(OutlineItem.Answer(it))
            }
        }
        submitList(newList)
    }

    // Keeps the Parts item unchanged and moves the selected flag in the outline row to the entry
    // whose number equals the tapped one. It then appends that entry's question and answer when
    // they are non-null.
    private val onOutlineSelect: (outlineNumber: OutlineItem.OutlineNumber) -> Unit =
        { outline ->
            val newList = mutableListOf<OutlineItem>()
            val parts = currentList.filterIsInstance<OutlineItem.Parts>().firstOrNull()
            if (parts != null) {
                newList.add(parts)
            }

            val partsNumberNewList =
                currentList.filterIsInstance<OutlineItem.OutlinesOfPart>().firstOrNull()
            if (partsNumberNewList != null) {
                // Matching is by number, not by position, so it works whichever base the numbers
                // were built from.
                val list = partsNumberNewList.list.map {
                    it.copy(
                        selected = it.number == outline.number
                    )
                }
                val newPartsNumberList = partsNumberNewList.copy(
                    list = list
                )

                newList.add(newPartsNumberList)

                // lastOrNull tolerates a row with no selected entry, in which case no question or
                // answer is added.
                newPartsNumberList.list.lastOrNull { it.selected }?.let { outlineItem ->
                    outlineItem.outline?.let { outlineOnPart ->
                        outlineOnPart.question?.let { question ->
                            newList.add(OutlineItem.Question(question))
                        }
                        outlineOnPart.answer_1?.let { answer ->
                            newList.add(OutlineItem.Answer(answer))
                        }
                    }

                }
            }


            submitList(newList)
        }

    // Layout resource ids double as view types, so onCreateViewHolder can switch on the same
    // constants to inflate the matching binding.
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is OutlineItem.Parts -> R.layout.outline_ietls_parts
            is OutlineItem.OutlinesOfPart -> R.layout.outline_ietls_number
            is OutlineItem.Question -> R.layout.outline_ietls_question
            is OutlineItem.Answer -> R.layout.outline_ietls_answer
        }
    }

    // The holder type checks skip binding when a holder does not match its item instead of
    // throwing a ClassCastException.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item is OutlineItem.Parts) {
            if (holder is PartsViewHolder) holder.bind(item)
        } else if (item is OutlineItem.OutlinesOfPart) {
            if (holder is OutlineOfPartViewHolder) holder.bind(item)
        } else if (item is OutlineItem.Question) {
            if (holder is QuestionViewHolder) holder.bind(item)
        } else if (item is OutlineItem.Answer) {
            if (holder is AnswerViewHolder) holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.outline_ietls_parts -> {
                PartsViewHolder(
                    binding = OutlineIetlsPartsBinding.inflate(parent.inflater(), parent, false),
                    onPartSelect = onPartSelect
                )
            }

            R.layout.outline_ietls_number -> {
                OutlineOfPartViewHolder(
                    binding = OutlineIetlsNumberBinding.inflate(parent.inflater(), parent, false),
                    onOutlineOfPartSelect = onOutlineSelect,
                    onCriteriaSelected = onCriteriaSelected
                )
            }

            R.layout.outline_ietls_question -> {
                QuestionViewHolder(
                    binding = OutlineIetlsQuestionBinding.inflate(
                        parent.inflater(),
                        parent,
                        false
                    )
                )
            }

            else -> {
                // Every view type other than the three above falls through to an answer holder.
                AnswerViewHolder(
                    binding = OutlineIetlsAnswerBinding.inflate(
                        parent.inflater(),
                        parent,
                        false
                    )
                )
            }
        }
    }

    // Builds the initial list from a topic and selects its first part and that part's first
    // outline. If the topic has no outlines at all, the list holds only an empty Parts item.
    fun submitTopic(topic: Topic) {
        val newList = mutableListOf<OutlineItem>()

        // Only an explicit true picks mod_outlines; false or null uses outlines.
        val outlineOfPart = if (topic.is_outline_separated == true) {
            topic.mod_outlines?.groupBy {
                it.part
            }
        } else {
            topic.outlines?.groupBy {
                it.part
            }
        }

        val parts = mutableListOf<OutlineItem.Part>()

        // groupBy keeps keys in order of first appearance. Outlines with a null part are dropped,
        // but they still use up an index. For example, keys [null, 2, 3] produce parts 2 and 3
        // with neither flagged selected.
        outlineOfPart?.keys?.forEachIndexed { index, key ->
            if (key != null) {
                parts.add(
                    OutlineItem.Part(
                        part = key,
                        outlines = outlineOfPart[key]!!,
                        selected = index == 0
                    )
                )
            }
        }

        val newPartNumList = OutlineItem.Parts(parts)

        newList.add(newPartNumList)

        // Unlike onPartSelect, numbering here starts at 0. The outline row takes its guide content
        // straight from topic.outline_extra.
        newPartNumList.list.firstOrNull()?.let { part ->
            val newOutlineNumberList = part.outlines.mapIndexed { index, item ->
                OutlineItem.OutlineNumber(
                    index,
                    item,
                    selected = index == 0
                )
            }
            val newPartsOutlineNumberItem = OutlineItem.OutlinesOfPart(
                newOutlineNumberList,
                topic.outline_extra
            )
            newList.add(newPartsOutlineNumberItem)

            newPartsOutlineNumberItem.list.firstOrNull()?.let { outlineItem ->

                outlineItem.outline?.let { outlineOnPart ->
                    outlineOnPart.question?.let {
                        newList.add(OutlineItem.Question(it))
                    }
                    outlineOnPart.answer_1?.let {
                        newList.add(OutlineItem.Answer(it))
                    }
                }
            }
        }


        submitList(newList)
    }

    // Shows one tab per part and reports taps back to the adapter as list indexes into the parts
    // it last bound.
    inner class PartsViewHolder(
        private val binding: OutlineIetlsPartsBinding,
        private val onPartSelect: (part: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        private var parts: OutlineItem.Parts? = null

        /**
         * Set while bind rebuilds the tabs, because removeAllTabs, addTab and selectTab fire
         * onTabSelected. Reporting those calls would resubmit the list from inside a bind.
         */
        private var isBinding = false

        init {
            binding.tabLayoutPart.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                // Selecting a tab reports the index of the part whose id matches. Tab changes
                // made while bind rebuilds the tabs are not reported.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (isBinding) return
                    parts?.list?.forEachIndexed { index, part ->
                        tab?.id?.let { tabId ->
                            if (tabId == getTabPartId(part.part)) {
                                onPartSelect(index)
                            }
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        }

        /**
         * Tabs are recreated on every bind rather than updated. The selected tab falls back to 0
         * when no part is flagged, and to the last flagged one if several are.
         */
        fun bind(outlinesOfPart: OutlineItem.Parts) {
            parts = outlinesOfPart
            val list = outlinesOfPart.list
            isBinding = true
            binding.tabLayoutPart.removeAllTabs()
            var selectedTab = 0
            list.forEachIndexed { index, item ->
                if (item.selected) selectedTab = index
                val tab = binding.tabLayoutPart.newTab().apply {
                    id = getTabPartId(item.part)
                    text = "Part %s".format(item.part)
                }
                binding.tabLayoutPart.addTab(tab)
            }
            binding.tabLayoutPart.selectTab(binding.tabLayoutPart.getTabAt(selectedTab), true)
            isBinding = false
        }

        /**
         * Tab ids are a fixed offset plus the part number, so onTabSelected can map a tab back to
         * its part. Part 2, for example, gets offset + 2.
         */
        private fun getTabPartId(part: Int) = 3433459 + part

    }

    // Shows one numbered tab per outline in the chosen part, plus a guide link that hands the
    // row's outlineExtra to onCriteriaSelected.
    inner class OutlineOfPartViewHolder(
        private val binding: OutlineIetlsNumberBinding,
        private val onCriteriaSelected: (OutlineExtra) -> Unit,
        private val onOutlineOfPartSelect: (number: OutlineItem.OutlineNumber) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        private var outlinesOfPart: OutlineItem.OutlinesOfPart? = null

        init {
            binding.tabLayoutOutlines.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                // Finds the bound outline whose position-based tab id equals the tapped tab's id
                // and reports that outline. No binding flag guards this path, so tab changes made
                // inside bind are reported too.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    outlinesOfPart?.list?.forEachIndexed { index, item ->
                        tab?.id?.let { tabId ->
                            if (tabId == getTabOutlineId(index)) {
                                onOutlineOfPartSelect(item)
                            }
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        }

        /**
         * Tab labels are position + 1, independent of the outline's stored number, so a row
         * numbered from 0 still reads 1, 2, 3.
         */
        fun bind(outlinesOfPart: OutlineItem.OutlinesOfPart) {
            this.outlinesOfPart = outlinesOfPart
            val list = outlinesOfPart.list
            binding.tabLayoutOutlines.removeAllTabs()
            var selectedTab = 0
            list.forEachIndexed { index, item ->
                if (item.selected) selectedTab = index
                val tab = binding.tabLayoutOutlines.newTab().apply {
                    id = getTabOutlineId(index)
                    text = (index + 1).toString()
                }
                binding.tabLayoutOutlines.addTab(tab)
            }
            binding.tabLayoutOutlines.selectTab(
                binding.tabLayoutOutlines.getTabAt(
                    selectedTab
                ), true
            )


            // The click listener is replaced on every bind and captures this bind's item. A tap
            // does nothing when the row has no outlineExtra.
            binding.guidText.setOnClickListener {
                outlinesOfPart.let { item ->
                    item.outlineExtra?.let { content ->
                        onCriteriaSelected(content)
                    }
                }
            }


        }

        /**
         * Ids come from the tab's position, not the outline number, so they stay unique within a
         * row whatever base the numbers use.
         */
        private fun getTabOutlineId(outline: Int) = -1106245566 + outline

    }

    inner class QuestionViewHolder(
        val binding: OutlineIetlsQuestionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(question: OutlineItem.Question) {
            binding.tvQuestion.text = question.content
        }
    }

    inner class AnswerViewHolder(
        val binding: OutlineIetlsAnswerBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The default margin, read once per holder, becomes the gap between each bullet and its
         * text.
         */
        private val space =
            itemView.context.resources.getDimensionPixelOffset(R.dimen.default_margin)

        fun bind(answerList: OutlineItem.Answer) {
            // Each answer is appended with its own BulletSpan. Answers are separated by a blank
            // line, with none after the last. For example, ["A", "B"] gives "A\n\n" and "B", each
            // as its own bulleted paragraph.
            binding.tvAnswer.text = SpannableStringBuilder().apply {
                answerList.answers.forEachIndexed { index, answer ->
                    val sourceAnswer = if (index < answerList.answers.size - 1) {
                        answer + "\n\n"
                    } else {
                        answer
                    }
                    append(sourceAnswer, BulletSpan(space), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

}
