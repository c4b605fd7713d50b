/*
 * Binds a sent message with a single image and sizes the bubble to the image's aspect ratio before
 * loading it. The ratio and width cap are written to a ConstraintSet cloned from the current
 * layout and then applied back. The image is then loaded, and a tap on it is reported at index 0.
 */
package com.dornevia.mod.support.adapter.viewholder

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.dornevia.mod.common.extensions.loadImage
import com.dornevia.mod.model.ChatMessage
import com.dornevia.mod.support.R

class RightImage1ViewHolder(view: View,
                            private val listener: ((View, Int, ChatMessage) -> Unit)? = null
) : RightViewHolder(view) {

    private val image1: ImageView = itemView.findViewById(R.id.message_image1)
    private val constraintLayout: ConstraintLayout = itemView.findViewById(R.id.constraintLayout)

    override fun bind(message: ChatMessage) {
        super.bind(message)
        message.payload?.attachments?.firstOrNull()?.let {
            val set = ConstraintSet()
            set.clone(constraintLayout)
            // Example: a 1200 by 800 image gives "1200:800"; a width of 0 or less falls back to
            // "1", a square.
            val wh = if (it.width > 0) "%s:%s".format(it.width, it.height) else "1"
            set.getConstraint(R.id.backgroundView).layout.dimensionRatio = wh
            // Landscape and square images are capped by image_max_width, and taller ones by
            // image_max_width_1_portrait.
            set.getConstraint(R.id.backgroundView).layout.widthMax = if (it.width >= it.height) itemView.resources.getDimensionPixelOffset(R.dimen.image_max_width) else itemView.resources.getDimensionPixelOffset(R.dimen.image_max_width_1_portrait)
            set.applyTo(constraintLayout)
        }
        image1.loadImage(message.payload?.attachments?.firstOrNull()?.url)
        image1.setOnClickListener { listener?.invoke(it, 0, message)  }
    }

    override fun unbind() {
        super.unbind()
        image1.setOnClickListener(null)
        image1.setImageDrawable(null)
    }
}
