/*
 * Displays an incoming chat message with two image attachments, loading the first and second
 * attachment urls into two image views. Clicks report the tapped image's index, 0 or 1, together
 * with the message, and unbind clears both listeners and pictures before the holder is reused.
 */
package com.dornevia.mod.support.adapter.viewholder

import android.view.View
import android.widget.ImageView
import com.dornevia.mod.common.extensions.loadImage
import com.dornevia.mod.model.ChatMessage
import com.dornevia.mod.support.R

internal open class LeftImage2ViewHolder(
    view: View,
    private val listener: ((View, Int, ChatMessage) -> Unit)? = null
) : LeftViewHolder(view) {
    private val image1: ImageView = itemView.findViewById(R.id.message_image1)
    private val image2: ImageView = itemView.findViewById(R.id.message_image2)

    override fun bind(message: ChatMessage) {
        super.bind(message)
        image1.loadImage(message.payload?.attachments?.first()?.url)
        // Reading index 1 needs the attachments list to hold at least two entries.
        image2.loadImage(message.payload?.attachments?.get(1)?.url)

        image1.setOnClickListener {
            listener?.invoke(it, 0, message)
        }

        image2.setOnClickListener {
            listener?.invoke(it, 1, message)
        }
    }

    override fun unbind() {
        super.unbind()
        image1.setOnClickListener(null)
        image2.setOnClickListener(null)
        image1.setImageDrawable(null)
        image2.setImageDrawable(null)
    }
}
