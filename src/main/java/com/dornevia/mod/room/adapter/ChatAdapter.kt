/*
 * Displays chat messages as RecyclerView rows, one inflated item_chat_message view per message.
 * ListAdapter diffs each submitted list against the previous one and binds rows from currentList
 * by position. Every row is cleared when it is recycled, so a reused view does not keep an earlier
 * sender's avatar or text.
 */
package com.dornevia.mod.room.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dornevia.mod.common.extensions.loadAvatar
import com.dornevia.mod.model.ChatMessage
import com.dornevia.mod.room.R

class ChatAdapter : ListAdapter<ChatMessage, ChatAdapter.ViewHolder>(
        object : DiffUtil.ItemCallback<ChatMessage>() {
            /**
             * Rows keep their identity by message id, while contents use ==, so a changed message
             * that keeps its id is rebound in place rather than removed and reinserted.
             */
            override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage) = oldItem == newItem
        }
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_chat_message, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(currentList[position])

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // Clearing here, together with the full rebind in bind, keeps a pooled holder from
        // carrying stale content into its next row.
        holder.unbind()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val avatarImage = itemView.findViewById<ImageView>(R.id.chat_user_avatar)
        private val userName = itemView.findViewById<TextView>(R.id.chat_user_name)
        private val chatContent = itemView.findViewById<TextView>(R.id.chat_content)
        private val icMod = itemView.findViewById<View>(R.id.chat_ic_mode)

        fun bind(message: ChatMessage) {
            avatarImage.loadAvatar(message.sender.avatar)
            userName.text = message.sender.name
            chatContent.text = message.message
            // The chat_ic_mode view is visible only when the sender's isUser flag is false.
            icMod.visibility = if (!message.sender.isUser) View.VISIBLE else View.GONE
        }

        fun unbind() {
            avatarImage.setImageDrawable(null)
            chatContent.text = null
            userName.text = null
            icMod.visibility = View.GONE
        }
    }
}
