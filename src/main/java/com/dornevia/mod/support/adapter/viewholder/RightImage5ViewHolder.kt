/*
 * Binds an outgoing chat message with five or more image attachments. The first five attachments
 * fill five image slots, and any beyond them are summed up in a "+N" label. Taps on a slot or on
 * the label go to the optional listener with the view, a zero-based attachment position and the
 * message. unbind clears every handler and image that bind set, so the holder can be bound to
 * another message.
 */
package com.dornevia.mod.support.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dornevia.mod.common.extensions.loadImage
import com.dornevia.mod.model.ChatMessage
import com.dornevia.mod.support.R

class RightImage5ViewHolder(
    view: View,
    private val listener: ((View, Int, ChatMessage) -> Unit)? = null
) : RightViewHolder(view) {

    private val image1 = itemView.findViewById<ImageView>(R.id.message_image1) as ImageView
    private val image2 = itemView.findViewById<ImageView>(R.id.message_image2) as ImageView
    private val image3 = itemView.findViewById<ImageView>(R.id.message_image3) as ImageView
    private val image4 = itemView.findViewById<ImageView>(R.id.message_image4) as ImageView
    private val image5 = itemView.findViewById<ImageView>(R.id.message_image5) as ImageView
    private val viewMore = itemView.findViewById<TextView>(R.id.view_more) as TextView

    override fun bind(message: ChatMessage) {
        super.bind(message)

        // Positions 0 to 4 are read directly, so a non-null attachments list is expected to hold
        // at least five entries.
        image1.loadImage(message.payload?.attachments?.first()?.url)
        image2.loadImage(message.payload?.attachments?.get(1)?.url)
        image3.loadImage(message.payload?.attachments?.get(2)?.url)
        image4.loadImage(message.payload?.attachments?.get(3)?.url)
        image5.loadImage(message.payload?.attachments?.get(4)?.url)

        // Each slot reports its own fixed position, from 0 for image1 to 4 for image5.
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
        image5.setOnClickListener {
            listener?.invoke(it, 4, message)
        }

        // Show "more"
        val count = message.payload?.attachments?.size ?: 0
        // A missing payload or attachments list counts as zero, which hides the label.
        if (count > 5) {
            viewMore.visibility = View.VISIBLE
            // For example, eight attachments give count 8 and the text "+3", the number not shown
            // in the slots.
            viewMore.text = String.format("+%s", (count - 5))
            viewMore.setOnClickListener {
                // Tapping the label reports image5 and position 4, the same as tapping the fifth
                // image.
                listener?.invoke(image5, 4, message)
            }
        } else {
            // Visibility is set on every bind because a reused holder may still show the label
            // from an earlier message.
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
        // bind sets this handler only when the label is shown, so it is cleared here.
        viewMore.setOnClickListener(null)

        image1.setImageDrawable(null)
        image2.setImageDrawable(null)
        image3.setImageDrawable(null)
        image4.setImageDrawable(null)
        image5.setImageDrawable(null)
    }
}
