/*
 * Binds a received chat message with five or more image attachments into a grid of five thumbnails
 * and an overflow label. bind first lets LeftViewHolder style the bubble, name and avatar. It then
 * loads the first five attachment URLs by position and wires each thumbnail to report its
 * attachment index to the optional listener. When more attachments remain, it shows a "+N" label.
 * unbind removes the listeners and images so a recycled holder shows nothing from the previous
 * message.
 */
package com.dornevia.mod.support.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dornevia.mod.common.extensions.loadImage
import com.dornevia.mod.model.ChatMessage
import com.dornevia.mod.support.R

/**
 * listener receives the tapped view, the attachment index from 0 to 4, and the message; when it is
 * null, taps do nothing.
 */
open class LeftImage5ViewHolder(view: View, private val listener: ((View, Int, ChatMessage) -> Unit)? = null) : LeftViewHolder(view) {

    private val image1: ImageView = itemView.findViewById(R.id.message_image1)
    private val image2: ImageView = itemView.findViewById(R.id.message_image2)
    private val image3: ImageView = itemView.findViewById(R.id.message_image3)
    private val image4: ImageView = itemView.findViewById(R.id.message_image4)
    private val image5: ImageView = itemView.findViewById(R.id.message_image5)
    private val viewMore: TextView = itemView.findViewById(R.id.view_more)

    override fun bind(message: ChatMessage) {
        super.bind(message)

        // Indexes 1 to 4 use get, so the attachments list needs at least five entries or these
        // calls throw; a null payload or list gives a null URL instead.
        image1.loadImage(message.payload?.attachments?.firstOrNull()?.url)
        image2.loadImage(message.payload?.attachments?.get(1)?.url)
        image3.loadImage(message.payload?.attachments?.get(2)?.url)
        image4.loadImage(message.payload?.attachments?.get(3)?.url)
        image5.loadImage(message.payload?.attachments?.get(4)?.url)
        image1.setOnClickListener { listener?.invoke(it, 0, message) }
        image2.setOnClickListener { listener?.invoke(it, 1, message) }
        image3.setOnClickListener { listener?.invoke(it, 2, message) }
        image4.setOnClickListener { listener?.invoke(it, 3, message) }
        image5.setOnClickListener { listener?.invoke(it, 4, message) }
        // Example: eight attachments give count 8, so the label reads "+3"; exactly five
        // attachments hide the label.
        val count = message.payload?.attachments?.size?:0
        if (count > 5) {
            viewMore.visibility = View.VISIBLE
            viewMore.text = "+%s".format(count - 5)
            // The overflow label reports the fifth thumbnail and index 4, so the receiver handles
            // it like a tap on the last visible image.
            viewMore.setOnClickListener { listener?.invoke(image5, 4, message) }
        } else {
            viewMore.visibility = View.GONE
        }
    }

    override fun unbind() {
        super.unbind()
        image1.setOnClickListener(null)
        image2.setOnClickListener(null)
        image3.setOnClickListener(null)
        image4.setOnClickListener(null)
        image5.setOnClickListener(null)
        viewMore.setOnClickListener(null)
        image1.setImageDrawable(null)
        image2.setImageDrawable(null)
        image3.setImageDrawable(null)
        image4.setImageDrawable(null)
        image5.setImageDrawable(null)
    }
}
