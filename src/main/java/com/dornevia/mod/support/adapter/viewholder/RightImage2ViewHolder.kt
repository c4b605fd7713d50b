/*
 * Binds a sent message with two images: super styles the bubble, then both attachment URLs are
 * loaded and each image reports its index to the optional listener. unbind clears listeners and
 * drawables before the holder is reused.
 */
package com.dornevia.mod.support.adapter.viewholder

import android.view.View
import android.widget.ImageView
import com.dornevia.mod.common.extensions.loadImage
import com.dornevia.mod.model.ChatMessage
import com.dornevia.mod.support.R

open class RightImage2ViewHolder(view: View,
                                 private val listener: ((View, Int, ChatMessage) -> Unit)? = null
) : RightViewHolder(view) {

    private val image1: ImageView = itemView.findViewById(R.id.message_image1)
    private val image2: ImageView = itemView.findViewById(R.id.message_image2)

    override fun bind(message: ChatMessage) {
        super.bind(message)
        image1.loadImage(message.payload?.attachments?.firstOrNull()?.url)
        // get(1) needs at least two attachments or it throws; a null payload or list gives a null
        // URL.
        image2.loadImage(message.payload?.attachments?.get(1)?.url)
        image1.setOnClickListener { listener?.invoke(it, 0, message) }
        image2.setOnClickListener { listener?.invoke(it, 1, message) }
    }

    override fun unbind() {
        super.unbind()
        image1.setOnClickListener(null)
        image2.setOnClickListener(null)
        image1.setImageDrawable(null)
        image2.setImageDrawable(null)
    }
}
