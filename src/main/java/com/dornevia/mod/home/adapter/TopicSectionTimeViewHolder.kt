/*
 * Fills a section header row with the start and end of a time range. The section's timestamps are
 * in seconds, so each is multiplied by 1000 to get milliseconds and then formatted with
 * DateTimeHelper.getTimeStart.
 */
package com.dornevia.mod.home.adapter

import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.common.extensions.DateTimeHelper
import com.dornevia.mod.home.databinding.ItemSectionTimeBinding
import com.dornevia.mod.home.model.TopicItemGroup

class TopicSectionTimeViewHolder(private val binding: ItemSectionTimeBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(section: TopicItemGroup.SectionTime) {
        val startTime = DateTimeHelper.getTimeStart(section.start_time * 1000L)
        val endTime = DateTimeHelper.getTimeStart(section.end_time * 1000L)
        binding.sectionText.text = "%s -%s".format(startTime, endTime)
    }

    fun unbind() {

    }
}
