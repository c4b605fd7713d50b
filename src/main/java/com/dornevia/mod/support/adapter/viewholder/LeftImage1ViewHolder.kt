/*
 * Displays an incoming chat message with one image attachment. bind sizes the image's background
 * from the first attachment's dimensions, loads its url and reports clicks as index 0, and unbind
 * clears the click and the picture before the holder is reused.
 */
package com.dornevia.mod.support.adapter.viewholder

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.dornevia.mod.common.extensions.loadImage
import com.dornevia.mod.model.ChatMessage
import com.dornevia.mod.support.R

internal class LeftImage1ViewHolder(
    view: View,
    private val listener: ((View, Int, ChatMessage) -> Unit)? = null
) : LeftViewHolder(view) {
    private val constraintLayout: ConstraintLayout =
        itemView.findViewById(R.id.constraintLayout)
    private val image1: ImageView = itemView.findViewById(R.id.message_image1)

    override fun bind(message: ChatMessage) {
        super.bind(message)
        val attachment = message.payload?.attachments?.firstOrNull()

        // Sizes the background view to the attachment's aspect ratio and maximum width.
        if (attachment != null) {
            val constraintSet = ConstraintSet()
            // Cloning keeps the layout's existing constraints, so applyTo changes only the
            // background's max width and ratio.
            constraintSet.clone(constraintLayout)
            // An 800x600 attachment gives "800:600", and a zero width falls back to "1", a square.
            val ratio = if (attachment.width > 0) {
                "%s:%s".format(attachment.width, attachment.height)
            } else {
                "1"
            }
            val backgroundViewId = R.id.backgroundView
            // Width >= height picks image_max_width, while a taller one such as 600x800 picks
            // image_max_width_1_portrait.
            val width = itemView.resources.getDimensionPixelOffset(
                if (attachment.width >= attachment.height)
                    R.dimen.image_max_width else R.dimen.image_max_width_1_portrait)
            constraintSet.constrainMaxWidth(backgroundViewId, width)
            constraintSet.setDimensionRatio(backgroundViewId, ratio)
            constraintSet.applyTo(constraintLayout)
        }

        image1.loadImage(message.payload?.attachments?.firstOrNull()?.url)

        image1.setOnClickListener {
            listener?.invoke(it, 0, message)
        }
    }

    override fun unbind() {
        super.unbind()
        // Cleared so a recycled view neither reports nor shows the previous message.
        image1.setOnClickListener(null)
        image1.setImageDrawable(null)
    }
}
