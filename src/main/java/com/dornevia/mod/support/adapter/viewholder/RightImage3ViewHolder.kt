/*
 * Binds a sent message with three images in the same way as RightImage2ViewHolder. RightViewHolder
 * styles the bubble first, then three URLs are loaded by position and taps are reported with
 * indexes 0 to 2.
 */
package com.dornevia.mod.support.adapter.viewholder

import android.view.View
import android.widget.ImageView
import com.dornevia.mod.common.extensions.loadImage
import com.dornevia.mod.model.ChatMessage
import com.dornevia.mod.support.R

open class RightImage3ViewHolder(view: View,
                                 private val listener: ((View, Int, ChatMessage) -> Unit)? = null
) : RightViewHolder(view) {

    private val image1: ImageView = itemView.findViewById(R.id.message_image1)
    private val image2: ImageView = itemView.findViewById(R.id.message_image2)
    private val image3: ImageView = itemView.findViewById(R.id.message_image3)

    override fun bind(message: ChatMessage) {
        super.bind(message)
        image1.loadImage(message.payload?.attachments?.firstOrNull()?.url)
        // get(1) and get(2) need at least three attachments; with fewer, these calls throw.
        image2.loadImage(message.payload?.attachments?.get(1)?.url)
        image3.loadImage(message.payload?.attachments?.get(2)?.url)
        image1.setOnClickListener { listener?.invoke(it, 0, message) }
        image2.setOnClickListener { listener?.invoke(it, 1, message) }
        image3.setOnClickListener { listener?.invoke(it, 2, message) }
    }

    /**
     * Clearing the listeners stops a recycled holder from reporting taps against the old message,
     * and clearing the drawables stops its old images from showing before the next load.
     */
    override fun unbind() {
        super.unbind()
        image1.setOnClickListener(null)
        image2.setOnClickListener(null)
        image3.setOnClickListener(null)
        image1.setImageDrawable(null)
        image2.setImageDrawable(null)
        image3.setImageDrawable(null)

    }
}
