/*
 * Shows a paged list of Hashtag rows in a RecyclerView. Each row shows a country flag, an image,
 * the code prefixed with "#" and a pluralized topic count. Tapping a row passes its Hashtag to the
 * listener given to the constructor, which each holder also receives. The DiffUtil callback
 * matches rows by id and rebinds them when equals differs. onViewRecycled clears images and the
 * click listener before a holder is reused.
 */
package com.dornevia.mod.hashtag.adapter

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.common.extensions.loadImage
import com.dornevia.mod.common.extensions.setOnSingleClickListener
import com.dornevia.mod.extensions.inflater
import com.dornevia.mod.hashtag.R
import com.dornevia.mod.hashtag.databinding.ItemHashtagListBinding
import com.dornevia.mod.model.entities.Hashtag

class HashtagListAdapter constructor(
    private val onClickListener: (Hashtag) -> Unit
) : PagingDataAdapter<Hashtag, HashtagListAdapter.ViewHolder>(object : DiffUtil.ItemCallback<Hashtag>() {
    /**
     * A matching id means the same row, so Paging shows a change instead of a removal plus an
     * insertion. areContentsTheSame then uses equals to decide whether to rebind.
     */
    override fun areItemsTheSame(oldItem: Hashtag, newItem: Hashtag) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Hashtag, newItem: Hashtag): Boolean = oldItem == newItem
}) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem is null for a position whose page has not loaded yet. In that case bind is
        // skipped.
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHashtagListBinding.inflate(parent.inflater(), parent, false)
        return ViewHolder(binding, onClickListener)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        holder.unbind()
        super.onViewRecycled(holder)
    }

    inner class ViewHolder(
        private val binding: ItemHashtagListBinding,
        private val onClickListener: (Hashtag) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(hashtag: Hashtag){

            itemView.setOnSingleClickListener { onClickListener.invoke(hashtag) }

            // The country code is matched case-insensitively, so "VN" gives flag_vi and "th" gives
            // flag_thai. A null or any other code falls back to flag_en.
            val resFlag = when(hashtag.country?.lowercase()) {
                "vn" -> R.drawable.flag_vi
                "th" -> R.drawable.flag_thai
                else -> R.drawable.flag_en
            }

            binding.imgFlag.setImageResource(resFlag)
            binding.imageView.loadImage(hashtag.image)
            binding.hashtagName.text = String.format("#%s", hashtag.code)
            // topic_count is passed twice. The first picks the plural form and the second fills
            // the format argument, so 1 gives the "one" form showing 1.
            binding.topicCount.text = itemView.resources.getQuantityString(
                R.plurals.hashtag_topic_count,
                hashtag.topic_count,
                hashtag.topic_count
            )
        }

        /**
         * Runs from onViewRecycled before the holder is reused. It clears both images and resets
         * the click listener, so a reused row shows nothing from the previous Hashtag until bind
         * runs again.
         */
        fun unbind() {
            binding.imgFlag.setImageDrawable(null)
            binding.imageView.setImageDrawable(null)
            itemView.setOnClickListener(null)
        }
    }
}
