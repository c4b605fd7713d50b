/*
 * Shows a paged list of TopicHashtag rows, each with an image, a level name and a title. Tapping a
 * row passes its TopicHashtag to the listener given to the constructor. Rows are diffed by id for
 * identity and by equals for content. Recycled holders have their image and click listener
 * cleared.
 */
package com.dornevia.mod.hashtag.adapter

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.common.extensions.loadImage
import com.dornevia.mod.common.extensions.setOnSingleClickListener
import com.dornevia.mod.extensions.inflater
import com.dornevia.mod.hashtag.databinding.ItemHashtagTopicBinding
import com.dornevia.mod.model.entities.TopicHashtag

class HashtagTopicAdapter constructor(
    private val onClickOutLineListener: (TopicHashtag) -> Unit
) : PagingDataAdapter<TopicHashtag, HashtagTopicAdapter.ViewHolder>(object : DiffUtil.ItemCallback<TopicHashtag>() {
    /**
     * Identity is the id alone, so a topic whose other fields change is updated in place.
     * areContentsTheSame then uses equals to decide whether it needs a rebind.
     */
    override fun areItemsTheSame(oldItem: TopicHashtag, newItem: TopicHashtag) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: TopicHashtag, newItem: TopicHashtag): Boolean = oldItem == newItem
}) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item is a position whose page has not loaded yet, and bind is skipped for it.
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHashtagTopicBinding.inflate(parent.inflater(), parent, false)
        return ViewHolder(binding, onClickOutLineListener)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        holder.unbind()
        super.onViewRecycled(holder)
    }

    inner class ViewHolder(
        private val binding: ItemHashtagTopicBinding,
        private val onClickListener: (TopicHashtag) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Runs on every rebind, so it reinstalls the click handler for the current item. A null
         * level sets null text on the level view, which then shows as empty.
         */
        fun bind(hashtag: TopicHashtag){

            itemView.setOnSingleClickListener { onClickListener.invoke(hashtag) }

            //LOAD IMAGE
            binding.image.loadImage(hashtag.image)

            //LOAD LEVEL TOPIC
            binding.tvTopicLevel.text = hashtag.level?.name

            //SET TITLE
            binding.tvTopicTitle.text = hashtag.title

        }

        /**
         * Runs from onViewRecycled. It drops the loaded image and the click listener so that a
         * reused holder starts blank until its next bind.
         */
        fun unbind() {
            binding.image.setImageDrawable(null)
            itemView.setOnClickListener(null)
        }
    }
}
