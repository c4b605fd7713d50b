/*
 * Displays an incoming chat message with three image attachments, each image view taking the url
 * at the same position in the attachments list. bind loads all three and sets clicks that report
 * index 0, 1 or 2 with the message, and unbind clears listeners and drawables so a recycled view
 * keeps nothing from its previous message.
 */
package com.dornevia.mod.support.adapter.viewholder

import android.view.View
import android.widget.ImageView
import com.dornevia.mod.common.extensions.loadImage
import com.dornevia.mod.model.ChatMessage
import com.dornevia.mod.support.R

internal open class LeftImage3ViewHolder(
    view: View,
    private val listener: ((View, Int, ChatMessage) -> Unit)? = null
) : LeftViewHolder(view) {
    private val image1: ImageView = itemView.findViewById(R.id.message_image1)
    private val image2: ImageView = itemView.findViewById(R.id.message_image2)
    private val image3: ImageView = itemView.findViewById(R.id.message_image3)

    override fun bind(message: ChatMessage) {
        super.bind(message)
        image1.loadImage(message.payload?.attachments?.first()?.url)
        // Indexes 1 and 2 are read directly, so the attachments list must hold at least three
        // entries.
        image2.loadImage(
            message.payload?.attachments?.get(1)?.url
        )
        image3.loadImage(
            message.payload?.attachments?.get(2)?.url
        )

        // The index passed to the listener matches the attachment index this view was loaded from.
        image1.setOnClickListener {
            listener?.invoke(it, 0, message)
        }
        image2.setOnClickListener {
            listener?.invoke(it, 1, message)
        }
        image3.setOnClickListener {
            listener?.invoke(it, 2, message)
        }
    }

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
