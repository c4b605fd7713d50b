/*
 * Binds an outgoing chat message with four image attachments to four image slots. bind loads each
 * slot from the attachment at the same position and sends taps to the optional listener. unbind
 * detaches those handlers and blanks the images, undoing what bind set so the holder can take
 * another message.
 */
package com.dornevia.mod.support.adapter.viewholder

import android.view.View
import android.widget.ImageView
import com.dornevia.mod.common.extensions.loadImage
import com.dornevia.mod.model.ChatMessage
import com.dornevia.mod.support.R

/**
 * The listener receives the tapped view, the zero-based attachment position and the message; when
 * it is null, taps do nothing.
 */
class RightImage4ViewHolder(
    view: View,
    private val listener: ((View, Int, ChatMessage) -> Unit)? = null
) : RightViewHolder(view) {

    private val image1 = itemView.findViewById<ImageView>(R.id.message_image1) as ImageView
    private val image2 = itemView.findViewById<ImageView>(R.id.message_image2) as ImageView
    private val image3 = itemView.findViewById<ImageView>(R.id.message_image3) as ImageView
    private val image4 = itemView.findViewById<ImageView>(R.id.message_image4) as ImageView

    override fun bind(message: ChatMessage) {
        super.bind(message)

        // Positions 0 to 3 are read directly, so a non-null attachments list is expected to hold
        // at least four entries.
        image1.loadImage(message.payload?.attachments?.first()?.url)
        image2.loadImage(message.payload?.attachments?.get(1)?.url)
        image3.loadImage(message.payload?.attachments?.get(2)?.url)
        image4.loadImage(message.payload?.attachments?.get(3)?.url)

        // Each slot passes its own fixed index, so a tap on image3 reports position 2.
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

        // Clearing listeners and drawables keeps a recycled holder from reporting taps for the old
        // message or showing its images.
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
