/*
 * Shows communities as rows with an icon and a name, and lets ListAdapter diff each submitted list
 * by community id. Every holder gets the adapter's click callback when it is created. bind then
 * attaches a single-click listener for the community it shows, and recycling clears the icon.
 */
package com.dornevia.mod.account.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.account.databinding.ItemCommunityBinding
import com.dornevia.mod.common.extensions.loadImage
import com.dornevia.mod.common.extensions.setOnSingleClickListener
import com.dornevia.mod.extensions.inflater
import com.dornevia.mod.model.remote.Community

class CommunitiesAdapter(private val onClickCommunity: (community: Community) -> Unit) :
    ListAdapter<Community, CommunitiesAdapter.ViewHolder>(
        object : DiffUtil.ItemCallback<Community>() {
            override fun areItemsTheSame(oldItem: Community, newItem: Community): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Community, newItem: Community): Boolean {
                // Contents compare by id alone, so an item that keeps its id but changes its name
                // or icon counts as unchanged and is not rebound after submitList.
                return oldItem.id == newItem.id
            }
        }) {

    class ViewHolder(private val binding: ItemCommunityBinding, internal val onClickCommunity: (community: Community) -> Unit) : RecyclerView.ViewHolder(binding.root) {
        fun bind(community: Community) {
            binding.image.loadImage(community.icon)
            binding.title.text = community.name
            // Set on every bind, so a reused holder reports the community it now shows, not an
            // earlier one.
            itemView.setOnSingleClickListener { onClickCommunity(community) }
        }

        fun unbind() {
            // Clears the old icon so a recycled row shows no stale image before the next bind
            // loads one.
            binding.image.setImageDrawable(null)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onViewRecycled(holder: ViewHolder) {
        holder.unbind()
        super.onViewRecycled(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = ItemCommunityBinding.inflate(parent.inflater(), parent, false)
        return ViewHolder(itemBinding, onClickCommunity)
    }
}
