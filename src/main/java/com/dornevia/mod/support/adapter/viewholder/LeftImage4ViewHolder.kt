/*
 * Displays an incoming chat message with four image attachments in four image views, where image N
 * shows attachment N-1. bind loads each url and sets a click handler that reports the view, that
 * attachment index and the message, and unbind removes the handlers and drawables so a reused view
 * neither fires for nor shows its previous message.
 */
package com.dornevia.mod.support.adapter.viewholder

import android.view.View
import android.widget.ImageView
import com.dornevia.mod.common.extensions.loadImage
import com.dornevia.mod.model.ChatMessage
import com.dornevia.mod.support.R

internal open class LeftImage4ViewHolder(
    view: View,
    private val listener: ((View, Int, ChatMessage) -> Unit)? = null
) : LeftViewHolder(view) {
    private val image1: ImageView = itemView.findViewById(R.id.message_image1)
    private val image2: ImageView = itemView.findViewById(R.id.message_image2)
    private val image3: ImageView = itemView.findViewById(R.id.message_image3)
    private val image4: ImageView = itemView.findViewById(R.id.message_image4)

    override fun bind(message: ChatMessage) {
        super.bind(message)
        image1.loadImage(message.payload?.attachments?.first()?.url)
        // Indexes up to 3 are read directly, so bind needs at least four attachments.
        image2.loadImage(message.payload?.attachments?.get(1)?.url)
        image3.loadImage(message.payload?.attachments?.get(2)?.url)
        image4.loadImage(message.payload?.attachments?.get(3)?.url)

        // The listener is nullable, so clicks do nothing when none was passed.
        image1.setOnClickListener {
            listener?.invoke(it, 0, message)
        }
        image2.setOnClickListener {
            listener?.invoke(it, 1, message)
        }
        image3.setOnClickListener {
            listener?.invoke(it, 2, message)
        }
        image4.setOnClickListener {
            listener?.invoke(it, 3, message)
        }
    }

    override fun unbind() {
        super.unbind()
        image1.setOnClickListener(null)
        image2.setOnClickListener(null)
        image3.setOnClickListener(null)
        image4.setOnClickListener(null)
        image1.setImageDrawable(null)
        image2.setImageDrawable(null)
        image3.setImageDrawable(null)
        image4.setImageDrawable(null)
    }
}
