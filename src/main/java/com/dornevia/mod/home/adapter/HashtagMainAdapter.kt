/*
 * Shows hashtag cards and a "view more" entry in a RecyclerView through a ListAdapter whose diff
 * callback matches tags by hashtag id. The class of each item picks its view type, and the view
 * type picks which holder is inflated. Only tag holders are bound per position. Taps leave the
 * adapter through the two constructor lambdas. Tag holders clear their images and click listener
 * when they are recycled.
 */
package com.dornevia.mod.home.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.dornevia.mod.common.extensions.loadImage
import com.dornevia.mod.common.extensions.setOnSingleClickListener
import com.dornevia.mod.extensions.inflater
import com.dornevia.mod.home.R
import com.dornevia.mod.home.databinding.ItemHashtagMainBinding
import com.dornevia.mod.home.databinding.ItemHashtagMoreBinding
import com.dornevia.mod.home.model.HashtagItem
import com.dornevia.mod.model.entities.Hashtag

class HashtagMainAdapter(
    private val onClickHashtag: (Hashtag) -> Unit,
    private val onClickViewMore: () -> Unit
) :
    ListAdapter<HashtagItem, ViewHolder>(object : DiffUtil.ItemCallback<HashtagItem>() {
        /**
         * Two tags are the same item when their hashtag ids match. Any two ViewMore entries count
         * as one item, and a tag never matches a ViewMore.
         */
        override fun areItemsTheSame(oldItem: HashtagItem, newItem: HashtagItem): Boolean {
            return if (oldItem is HashtagItem.Tag && newItem is HashtagItem.Tag) {
                (oldItem.hashtag.id == newItem.hashtag.id)
            } else {
                oldItem is HashtagItem.ViewMore && newItem is HashtagItem.ViewMore
            }
        }

        override fun areContentsTheSame(
            oldItem: HashtagItem,
            newItem: HashtagItem
        ): Boolean {
            // Compares with HashtagItem equality. A tag with the same id but changed fields is
            // rebound in place, not treated as a new item.
            return oldItem == newItem
        }

    }) {



    // A tag's id is the hash of "HashTag" followed by its hashtag id, so id 5 hashes the string
    // "HashTag5". Every non-tag item gets the one constant below.
    override fun getItemId(position: Int): Long {
        val data = getItem(position)
        return if(data is HashtagItem.Tag){
            "HashTag${data.hashtag.id}".hashCode().toLong()
        }else{
            // Fixed id for the "view more" item
            2102133574L
        }
    }

    // Layout resource ids double as view types, so onCreateViewHolder can switch on the same
    // values. Every item that is not a Tag uses the view-more layout.
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is HashtagItem.Tag) R.layout.item_hashtag_main
        else R.layout.item_hashtag_more
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            R.layout.item_hashtag_main -> {
                val view = ItemHashtagMainBinding.inflate(parent.inflater, parent, false)
                return HashTagViewHolder(view, onClickHashtag)
            }
            else -> {
                val view = ItemHashtagMoreBinding.inflate(parent.inflater, parent, false)
                return HashTagMoreViewHolder(view, onClickViewMore)
            }
        }
    }

    // Only tags need per-position binding. The view-more holder sets its click once in init and
    // shows no item data.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val data = getItem(position)) {
            is HashtagItem.Tag -> {
                (holder as? HashTagViewHolder)?.bind(data.hashtag)
            }
            else -> {}
        }
    }

    inner class HashTagMoreViewHolder(
        binding: ItemHashtagMoreBinding,
        private val onClickViewMore: () -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnSingleClickListener {
                onClickViewMore()
            }
        }
    }

    inner class HashTagViewHolder(
        private val binding: ItemHashtagMainBinding,
        private val onClickHashtag: (Hashtag) -> Unit
    ) : ViewHolder(binding.root) {

        fun bind(hashtag: Hashtag) {
            // The listener is set again on every bind because the same holder is reused for
            // different hashtags.
            itemView.setOnSingleClickListener {
                onClickHashtag(hashtag)
            }
            // Country is lowercased first, so "VN" and "vn" both give the Vietnamese flag. A null
            // or any other code falls back to flag_en.
            val flagRes = when (hashtag.country?.lowercase()) {
                "vn" -> {
                    R.drawable.flag_vi
                }
                "th" -> R.drawable.flag_thai
                else -> R.drawable.flag_en
            }
            binding.imgFlag.setImageResource(flagRes)

            binding.imageView.loadImage(hashtag.image)
            // The format adds a "#" before the code, so code "travel" shows as "#travel".
            binding.hashtagName.text = "#%s".format(hashtag.code)
            // topic_count is passed twice: once to pick the plural form and once as the format
            // argument, so a count of 1 and a count of 3 can use different wording.
            binding.topicCount.text = itemView.resources.getQuantityString(
                R.plurals.hashtag_topic_count,
                hashtag.topic_count,
                hashtag.topic_count
            )
        }

        /**
         * Clears both images and the click listener, so a recycled view holds no drawable or
         * callback from its last hashtag until bind runs again.
         */
        fun unbind() {
            binding.imgFlag.setImageDrawable(null)
            binding.imageView.setImageDrawable(null)
            itemView.setOnClickListener(null)
        }


    }

    // Only tag holders are unbound. The view-more holder keeps the listener it set in init for as
    // long as it lives.
    override fun onViewRecycled(holder: ViewHolder) {
        (holder as? HashTagViewHolder)?.unbind()
        super.onViewRecycled(holder)
    }
}
