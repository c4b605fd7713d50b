/*
 * Displays paged user ratings in a RecyclerView. Each row shows the sender's avatar and name, the
 * score as a bar and as text, an optional comment that is hidden when empty, and a nested list of
 * comments drawn by a CommentAdapter owned by that row. The diff callback treats two ratings as
 * the same row when their ids match, and redraws the row only when the Rating objects are not
 * equal. Tapping the report icon passes that row's Rating to the callback given to the adapter.
 */
package com.dornevia.mod.userRating.adapter

import android.text.TextUtils
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.common.extensions.loadAvatar
import com.dornevia.mod.extensions.gone
import com.dornevia.mod.extensions.inflater
import com.dornevia.mod.extensions.visible
import com.dornevia.mod.model.Rating
import com.dornevia.mod.userRating.databinding.ItemRatingBinding

class RatingsAdapter(
    private val onReportRated: (Rating) -> Unit
) : PagingDataAdapter<Rating, RatingsAdapter.ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem can return null while a placeholder is not yet loaded, and the holder then keeps
        // whatever it last showed.
        getItem(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRatingBinding.inflate(parent.inflater(), parent, false)
        return ViewHolder(binding, onReportRated)
    }

    class ViewHolder(
        private val binding: ItemRatingBinding,
        private val onReportRated: (Rating) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The adapter is created on the first bind and reused when the row is recycled, so each
         * later bind only submits a new list to it.
         */
        private val commentAdapter: CommentAdapter by lazy {
            CommentAdapter()
        }

        fun bind(data: Rating) {
            // isEmpty is true for both null and "", so either one hides the content view.
            if (TextUtils.isEmpty(data.other_comment)) {
                binding.content.gone()
            } else {
                binding.content.visible()
                binding.content.text = data.other_comment
            }
            binding.userAvatar.loadAvatar(data.sender.avatar)
            binding.userName.text = data.sender.name
            binding.ratingBar.rating = data.score.toFloat()
            // The format uses the device's default locale, so the decimal separator may be a
            // comma.
            binding.score.text = String.format("%.1f", data.score)
            binding.rcvComments.adapter = commentAdapter
            commentAdapter.submitList(data.comments)
            // The listener is set again on every bind so that it captures the Rating now shown,
            // not one from an earlier position.
            binding.reportIcon.setOnClickListener {
                onReportRated.invoke(data)
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Rating>() {
            override fun areItemsTheSame(oldItem: Rating, newItem: Rating): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Rating, newItem: Rating): Boolean =
                oldItem == newItem
        }
    }
}
