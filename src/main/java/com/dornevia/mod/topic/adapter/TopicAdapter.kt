/*
 * Shows a paged list that mixes section headers and topic rows. Each item's layout resource id
 * doubles as its view type, so onCreateViewHolder inflates that layout directly and picks the
 * matching holder, and onBindViewHolder casts the holder by the item's subtype. Topic rows forward
 * outline-icon clicks to the callback passed into the constructor.
 */
package com.dornevia.mod.topic.adapter

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.extensions.inflate
import com.dornevia.mod.model.Topic
import com.dornevia.mod.topic.R
import com.dornevia.mod.topic.model.TopicItem

class TopicAdapter(
    private val onClickOutlineVocab: (topic: Topic) -> Unit
) : PagingDataAdapter<TopicItem, RecyclerView.ViewHolder>(
    TopicComparator
) {


  /**
   * A null item falls through to the topic-row type here.
   */
  override fun getItemViewType(position: Int): Int {
    return when (getItem(position)) {
      is TopicItem.TopicSection -> R.layout.item_topic_section
      else -> R.layout.item_topic
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (val data = getItem(position)) {
      is TopicItem.TopicSection -> {
        (holder as TopicSectionViewHolder).bind(data)
      }
      is TopicItem.TopicData ->{
        (holder as TopicViewHolder).bind(data.topic)
      }
      // A null item at bind time throws instead of leaving the row blank.
      null -> throw Throwable("unknown holder topic")
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return if (viewType == R.layout.item_topic_section) {
      val binding = parent.inflate(viewType)
      TopicSectionViewHolder(binding)
    } else {
      val binding = parent.inflate(viewType)
      TopicViewHolder(binding, onClickOutlineVocab)
    }
  }

  companion object {
    private val TopicComparator = object : DiffUtil.ItemCallback<TopicItem>() {
      // Topic rows match by topic id and sections by type, and a section never matches a topic
      // row; for example two TopicData items whose topic id is 5 but whose titles differ count as
      // the same item, and areContentsTheSame then decides whether the row is rebound.
      override fun areItemsTheSame(oldItem: TopicItem, newItem: TopicItem): Boolean {
        return (oldItem is TopicItem.TopicData &&
            newItem is TopicItem.TopicData &&
            oldItem.topic.id == newItem.topic.id) ||
            (oldItem is TopicItem.TopicSection &&
                newItem is TopicItem.TopicSection &&
                oldItem.type == newItem.type)
      }

      override fun areContentsTheSame(oldItem: TopicItem, newItem: TopicItem): Boolean =
          oldItem == newItem
    }
  }
}
