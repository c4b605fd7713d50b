package com.dornevia.mod.notification.adapter

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornevia.mod.common.extensions.DateTimeHelper
import com.dornevia.mod.common.extensions.loadImage
import com.dornevia.mod.common.extensions.setOnSingleClickListener
import com.dornevia.mod.extensions.inflater
import com.dornevia.mod.model.NotiStatus
import com.dornevia.mod.model.Notification
import com.dornevia.mod.notification.R
import com.dornevia.mod.notification.databinding.ItemNotificationBinding

class NotificationsAdapter(private val onClickListener: (data: Notification) -> Unit) :
    PagingDataAdapter<Notification, NotificationsAdapter.ViewHolder>(
        object : DiffUtil.ItemCallback<Notification>() {
            override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean =
                oldItem == newItem

            /**
             * A status-only change sends a Bundle payload, so the row just repaints its background
             * instead of rebinding fully.
             */
            override fun getChangePayload(oldItem: Notification, newItem: Notification): Any? =
                if (oldItem.status != newItem.status)
                    bundleOf(PAYLOAD_STATUS to newItem.status)
                else null
        }
    ) {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem can be null for a placeholder; such a row keeps its old content.
        getItem(position)?.let { item ->
            holder.bind(item)
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind, which reaches the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the last payload is read; it is assumed to be the Bundle built in
            // getChangePayload.
            val bundle = payloads.last() as Bundle

            val status = bundle.get(PAYLOAD_STATUS) as NotiStatus
            holder.unreadBackground(status != NotiStatus.SEEN_READ)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding = ItemNotificationBinding.inflate(parent.inflater(), parent, false)
        return ViewHolder(binding, onClickListener)
    }

    inner class ViewHolder(
        private val binding: ItemNotificationBinding,
        val onClickListener: (data: Notification) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Anything other than SEEN_READ counts as unread and gets the accent background.
         */
        fun unreadBackground(isUnread: Boolean = true) =
            binding.constraintLayout.setBackgroundResource(if (isUnread) R.color.accent_10 else R.color.Transparent)

        fun bind(data: Notification) {

            unreadBackground(data.status != NotiStatus.SEEN_READ)

            // The listener holds this row's data, so it is set again on every bind to avoid acting
            // on a recycled item.
            binding.root.setOnSingleClickListener {
                onClickListener(data)
            }

            binding.notiIcon.loadImage(
                data.icon,
                R.drawable.ic_notification_default,
                R.drawable.ic_notification_default
            )

            binding.notiTime.text = DateTimeHelper.getTimeByFormat(data.received_at, "HH:mm - dd/MM/yyyy")

            val spannable = SpannableString(data.content.text)
            val textLength = data.content.text.length
            data.content.highlights?.forEach {
                // A span may end exactly at the text end. Example: text length 10, offset 5, length
                // 5 is bold up to the last character.
                if (it.offset < textLength && (it.offset + it.length) <= textLength)    // ensure the offset and length of text is shorter than original text
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        it.offset,
                        it.offset + it.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
            }
            binding.notiTitle.text = spannable
        }
    }

    companion object {
        /**
         * The Bundle key shared by getChangePayload and the payload bind.
         */
        const val PAYLOAD_STATUS: String = "status"
    }
}
