/*
 * Shows a paged list of topic history rows, each with an image, a title and a time line built from
 * the join and leave timestamps. The Paging library supplies the items, and the DiffUtil callback
 * tells it which rows to move or rebind. Each holder's bind sets the click handler, the image and
 * the text. When the view is recycled, the handler and the image are cleared, so stale content
 * does not carry into the next bind.
 */
package com.dornevia.mod.history.adapter

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.common.extensions.DateTimeHelper
import com.dornevia.mod.common.extensions.loadImage
import com.dornevia.mod.common.extensions.setOnSingleClickListener
import com.dornevia.mod.extensions.inflater
import com.dornevia.mod.history.databinding.ItemTopicHistoryBinding
import com.dornevia.mod.model.TopicHistory

class TopicHistoryAdapter(
    private val onClick: (TopicHistory) -> Unit,
) : PagingDataAdapter<TopicHistory, TopicHistoryAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<TopicHistory>() {
        /**
         * Rows that share an id count as the same entry, so an edited entry is rebound in place
         * instead of being removed and inserted again.
         */
        override fun areItemsTheSame(oldItem: TopicHistory, newItem: TopicHistory): Boolean =
            oldItem.id == newItem.id

        /**
         * Comparison uses the item's equals, and any difference it reports triggers a rebind.
         */
        override fun areContentsTheSame(oldItem: TopicHistory, newItem: TopicHistory): Boolean =
            oldItem == newItem
    }
) {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem returns null for placeholder positions, and then nothing is bound.
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return ViewHolder(ItemTopicHistoryBinding.inflate(parent.inflater(), parent, false))
    }

    override fun onViewRecycled(holder: ViewHolder) {
        holder.unbind()
        super.onViewRecycled(holder)
    }

    inner class ViewHolder(private val binding: ItemTopicHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TopicHistory) {
            // The listener is set again on every bind, so a click always reports the item
            // currently shown.
            itemView.setOnSingleClickListener {
                onClick.invoke(item)
            }
            binding.image.loadImage(item.topic_image)
            binding.title.text = item.topic_title

            // With both times, the text reads "09:00 - 10:30 05/03/2024". With only a leave time,
            // it reads " - 10:30 05/03/2024". With neither, it is empty.
            binding.time.text = buildString {
                item.joined_at?.let {
                    append(DateTimeHelper.getEpochDate(it.toLong(), "kk:mm"))
                }

                item.left_at?.let {
                    append(" - ${DateTimeHelper.getEpochDate(it.toLong(), "kk:mm")}")
                }

                // The date comes from the join time, or the leave time when no join time is known
                (item.joined_at ?: item.left_at)?.let {
                    append(" ${DateTimeHelper.getEpochDate(it.toLong(), "dd/MM/yyyy")}")
                }
            }
        }

        fun unbind() {
            itemView.setOnClickListener(null)
            binding.image.setImageDrawable(null)
        }
    }
}
